/*
 * Tells the CGP server that a promotion reward is complete, keeping a local DB record until the
 * server accepts it. The promotionId is read from the request parameters and looked up together
 * with the current member number. A reward-completed record is inserted if none matches, then the
 * server is called with the request's URL and parameters. The record is deleted only when the
 * server's result is 0, so a failed, unanswered or throwing call leaves it stored.
 */
package com.ixrorio.hsp.cgp.command;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.cgp.db.CGPDBManager;
import com.ixrorio.hsp.cgp.db.CGPDBObject;
import com.ixrorio.hsp.cgp.db.DBConstant;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.HttpsUtil;
import com.ixrorio.hsp.util.Log;

import java.util.Map;

/**
 * @ingroup cgp
 * @internal
 * @brief Complete promotion command class
 */
public class CompletePromotionCommand extends CGPCommand {
    private final String TAG = "CompletePromotionCommand";

    /**
     * 생성자 정의<br>
     */
    public CompletePromotionCommand(Object request, Object context, long transactionId) {
        super(request, context, transactionId);
    }

    @Override
    public void run() {
        try {
            // request instance 검증
            if (!checkRequestInstance()) {
                return;
            }

            // promotionId 획득
            int promotionId = Integer.parseInt(mHttpRequest.parameterMap.get("promotionId"));

            // promotionId 로 DB 조회
            String[] whereArgs = new String[]{
                    String.valueOf(promotionId),
                    String.valueOf(HSPCore.getInstance().getMemberNo())};
            // Lookup keys are the promotion id, then the member number, both as strings. A missing
            // or non-numeric promotionId parameter makes parseInt above throw, so the catch is
            // reached before the DB is touched.
            CGPDBObject cgpObject = CGPDBManager.getInstance().selectData(ResourceUtil.getContext(), whereArgs);

            // DB 에 저장 된 정보가 없는 경우 save 처리
            if (cgpObject == null || cgpObject.getPromoId() != promotionId) {
                // cgp save
                CGPDBManager.getInstance().insert(
                        ResourceUtil.getContext(),
                        new CGPDBObject(
                                promotionId,
                                String.valueOf(HSPCore.getInstance().getMemberNo()),
                                DBConstant.STATUS_REWARD_COMPLETED));
            }

            // 서버에 complete reward api 호출
            Map<String, Object> completeRewardMap = HttpsUtil.execute(mHttpRequest.url, mHttpRequest.parameterMap);
            // With no response, the record saved above stays in the DB with its reward-completed
            // status.
            if (completeRewardMap == null) {
                Log.e(TAG, "No response from the CGP Server.");
                return;
            }

            // HTTP 응답 확인
            int completeRewardResult = (int) ((long) completeRewardMap.get("result"));
            // The "result" value is unboxed as a Long above. If it is absent or of another type,
            // the cast throws and the outer catch logs it, and the DB record is kept.
            if (completeRewardResult == 0) {
                Log.d(TAG, "completeReward success");

                // success 하면 DB 삭제 처리
                CGPDBManager.getInstance().delete(ResourceUtil.getContext(), promotionId);
            } else {
                Log.e(TAG, "completeReward error - Status : " + completeRewardResult);
            }
        } catch (Exception e) {
            Log.e(TAG, "Fail to request the messsage notifying reward completion. " + e.getMessage(), e);
        }
    }
}

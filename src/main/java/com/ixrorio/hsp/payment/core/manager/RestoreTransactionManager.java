package com.ixrorio.hsp.payment.core.manager;

import android.content.Context;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.constant.StoreId;
import com.ixrorio.hsp.payment.core.db.PaymentDBManager;
import com.ixrorio.hsp.payment.core.model.ClientStatusData;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.model.StoreGatewayResponse;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.payment.googlecheckout.GooglePurchase;
import com.ixrorio.hsp.util.Log;

import java.util.List;
import java.util.Map;

/**
 * 스토어의 트랜잭션 복원 또는 서버로의 재전송을 담당한다.
 *
 */
public class RestoreTransactionManager {

    private static final String TAG = "RestoreTransactionManager";

    /**
     * Returns false only when a purchase is in progress, and then nothing is started. True means
     * the retry work was queued, not that it succeeded.
     */
    public static boolean restoreTransaction(final Context context) {
        boolean result = true;
        if (PaymentStateManager.isProcessingPurchase()) {
            Log.d(TAG, "Purchase is processing....");
            result = false;
        } else {
            final String storeId = CacheManager.getStoreId();

            // The Google restore starts only when the previous purchase did not end in SUCCESS.
            // The retry work below is queued in every non-processing case.
            if (PaymentStateManager.getPurchaseResult() != PaymentStateManager.PurchaseResult.SUCCESS) {
                // 직전 결제가 성공하지 않았고 구글의 경우 restoreTransaction API를 호출한다.
                if (storeId.equals(StoreId.GOOGLE_CHECKOUT.getValue())) {
                    Log.d(TAG, "Start Google Restore Transaction API");
                    final GooglePurchase purchase = GooglePurchase.getInstance();
                    purchase.restoreTransaction(context);
                }
            }
            // 무조건 ClientStatusData 테이블의 데이터를 최신화한다.
            Log.d(TAG, "Start to retry addItems API to StoreGateway");
            // The server calls block for seconds with retries and sleeps, so they run on a pool
            // thread instead of the caller's.
            HSPThreadPoolManager.execute(new Runnable() {
                public void run() {
                    // Any exception from steps 1 to 5 ends the whole run, including the remaining
                    // entries and the send in step 6. The rows stay in the tables for the next
                    // call.
                    try {
                        // 1. RTRY 테이블을 멤버번호 기준으로 조회
                        List<ClientStatusData> clientStatusDataList = PaymentDBManager.selectRetryTargetList(context,
                                HSPCore.getInstance().getMemberNo(), new String[]{ClientStatus.RTRY_RETRY_TARGET.getValue()});

                        for (ClientStatusData clientStatusData : clientStatusDataList) {
                            //2. RTRY 테이블에서 기본 txId(0)로 항목 삭제
                            PaymentDBManager.deleteRetryTarget(context, 0L, ClientStatus.RTRY_RETRY_TARGET.getValue());

                            //3. checkProceeded API 호출(처리 중인 트랜잭션인지 및 프로세스 상태를 확인)
                            processCheckProceeded(clientStatusData);
                        }

                        //4. RTRY 테이블에서 데이터를 순서대로 읽어서 addItem 호출 GoogleStore일 경우에는 restoreTransaction API를 호출하면서 addItem을 호출하기 때문에 제외한다
                        if (!storeId.equals(StoreId.GOOGLE_CHECKOUT.getValue())) {
                            // The list is read again because step 3 may have deleted rows the
                            // server reported as in progress, completed or cancelled.
                            clientStatusDataList = PaymentDBManager.selectRetryTargetList(context,
                                    HSPCore.getInstance().getMemberNo(), new String[]{ClientStatus.RTRY_RETRY_TARGET.getValue()});
                            Log.d(TAG, "clientStatusDataList size: " + clientStatusDataList.size());
                            for (ClientStatusData clientStatusData : clientStatusDataList) {
                                //5. 서버 호출 후 CL500 적재
                                //   서버 호출 실패한 경우 retry count만 증가
                                processRetryAddItem(clientStatusData);
                            }
                        }

                        //6. send ClientStatusData to PaymentLog server
                        sendClientStatus();
                    } catch (Exception e) {
                        Log.e(TAG, "sendClientStateList Exception", e);
                    }
                }

                /**
                 * StoreGateway 서버에 checkTx 요청 및 프로세스 상태 확인		
                 * @param clientStatusData checkTx 요청에 필요한 정보를 가지고 있는 객체
                 */
                private void processCheckProceeded(ClientStatusData clientStatusData) {
                    Map<String, Object> response;
                    String status;
                    String message;
                    int code;
                    PaymentHeader paymentHeader = clientStatusData.getHeader();
                    //서버에 checkProceeded 요청
                    response = ServerRequestManager.requestCheckProceeded(paymentHeader, "", 5000);
                    // With no response the row is kept and checked again on the next run.
                    if(response==null) {
                        Log.d(TAG, "requestCheckProceeded response is null.");
                    }
                    else {
                        StoreGatewayResponse serverResponse = StoreGatewayResponse.getStoreGatewayResponse(response);
                        if(serverResponse!=null && serverResponse.getPaymentHeader()!=null){
                            // && binds tighter than ||, so the code must be 0 only for L4 and
                            // L4FORCE. L5, L5FORCE and L1CANCEL delete the row whatever the code,
                            // and any other status keeps the row for the addItem retry.
                            status = serverResponse.getPaymentHeader().getStatus();
                            code = serverResponse.getPaymentHeader().getCode();
                            message = serverResponse.getResultData().getMessage();
                            Log.d(TAG, "status : " + status);
                            Log.d(TAG, "code : " + code);
                            Log.d(TAG, "message : " + message);
                            //status L4 , 결제진행중
                            //status L4FORCE
                            //status L5 , 결제가 완료된 경우
                            //status L5FORCE
                            //status L1CANCEL , 결제후 유효성 검사에서 실패한 경우 
                            if ( (status.equals("L4") || status.equals("L4FORCE")) && code == 0 
                            		|| status.equals("L5") || status.equals("L5FORCE")
                            		|| status.equals("L1CANCEL") ) {
                                //L4인경우: 프로세스 진행 중이므로 해당 항목(RTRY테이블)을 삭제하고 retry 하지 않는다.
                                //L5/L5force인경우: 결제가 완료되었으므로 RTRY테이블에서 해당항목을 삭제한다.
                            		PaymentDBManager.deleteRetryTarget(context, paymentHeader.getTxId(), ClientStatus.RTRY_RETRY_TARGET.getValue());
                            } else {
                   	             //Continue to retry
                                Log.d(TAG, "CheckForcedProcessingResponse response null");
                    		}
                        } else {
                            //Continue to retry
                            Log.d(TAG, "StoreGatewayResponse response is null.");
                        }
                    }
                }

                /**
                 * PaymentLog 서버에 ClientStatusData 정보를 저장
                 */
                private void sendClientStatus() {
                    // STAT 테이블에 적재되어있는 데이터들을 PaymentLog 서버에 전송 후
                    // STAT 테이블에서 삭제한다.
                    Log.d(TAG, "Send the ClientStatusData List");
                    // Failures here are logged and not passed up, since this is the last step.
                    try {
                        List<ClientStatusData> purchaseStateList = PaymentDBManager.selectClientStatusList(context,
                                0L, null);
                        // retry count 제한을 둔다면 purchaseStateList 조회하는 부분에서 retry count 필터링이 포함되어야 할 것임.
                        Log.d(TAG, "purchaseStateList size: " + purchaseStateList.size());
                        for (ClientStatusData clientStatusData : purchaseStateList) {
                            // sendClientStatus deletes each row on success or raises its retry
                            // count, and it catches its own exceptions, so one failure does not
                            // stop this loop.
                            ServerRequestManager.sendClientStatus(clientStatusData);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "sendClientStateList Exception", e);
                    }
                }

                /**
                 * StoreGateway 서버에 addItem 재시도 요청 후 성공하면 ClientStatusData를 STAT에 저장
                 * @param clientStatusData addItem 요청에 필요한 정보를 가지고 있는 객체
                 */
                private void processRetryAddItem(ClientStatusData clientStatusData) {
                    Map<String, Object> purchaseResultMap;
                    StoreGatewayResponse addItemResponse;

                    // StoreGateway를 통해 결제 처리
                    PaymentHeader paymentHeader = clientStatusData.getHeader();
                    long memberNo = HSPCore.getInstance().getMemberNo();

                    // BIEvent 서버에 전송
                    ServerRequestManager.requestPaymentLogServer(clientStatusData);

                    // requestAddItem tries up to three times itself. A null result means every
                    // attempt failed or the txId was 0 or less.
                    purchaseResultMap = ServerRequestManager.requestAddItem(paymentHeader, clientStatusData.getDetail(), 15000);
                    if (purchaseResultMap == null) {
                        // retry 시도를 한다.
                        Log.d(TAG, "processRetryAddItem purchaseResultMap : null");
                        PaymentDBManager.updateRetryTargetRetryCount(context, paymentHeader.getTxId(), memberNo,
                                ClientStatus.RTRY_RETRY_TARGET.getValue());
                    } else {
                        addItemResponse = StoreGatewayResponse.getStoreGatewayResponse(purchaseResultMap);
                        if (addItemResponse != null && addItemResponse.getPaymentHeader() != null) {
                            String resStatus = addItemResponse.getPaymentHeader().getStatus();
                            int resCode = addItemResponse.getPaymentHeader().getCode();
                            String message = addItemResponse.getResultData().getMessage();
                            Log.d(TAG, "status : " + resStatus);
                            Log.d(TAG, "code : " + resCode);
                            Log.d(TAG, "message : " + message);
                            // Code 0 records CL500 for the PaymentLog send. Any other code deletes
                            // the row, so a rejected item is not retried again.
                            if (resCode == 0) {
                                //addItem 성공인 경우 CL500 상태를 기록
                                PaymentUtil.updateClientStatus(context, paymentHeader,
                                        ClientStatus.CL500_ADD_ITEM, ClientStatusCode.SUCCESS, "addItem success");
                            } else {
                                PaymentDBManager.deleteRetryTarget(context, paymentHeader.getTxId(), ClientStatus.RTRY_RETRY_TARGET.getValue());
                            }
                        } else {
                            // A response that does not parse into a header counts as a failed
                            // attempt, the same as no response.
                            PaymentDBManager.updateRetryTargetRetryCount(context, paymentHeader.getTxId(), memberNo,
                                    ClientStatus.RTRY_RETRY_TARGET.getValue());
                        }
                    }
                }
            });
        }
        return result;
    }

}

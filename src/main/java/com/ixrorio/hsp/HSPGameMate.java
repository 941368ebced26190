package com.ixrorio.hsp;

import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPUiResHandler;
import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.mashup.HSPMashupService;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.xdr.hsp13.request.ReqAcceptGameMate;
import com.ixrorio.hsp.xdr.hsp13.request.ReqDismissGameMate;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetGameMateCount;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetGameMates;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetGameRelation;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetReceivedGameMateProposals;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetSentGameMateProposals;
import com.ixrorio.hsp.xdr.hsp13.request.ReqProposeGameMate;
import com.ixrorio.hsp.xdr.hsp13.request.ReqRejectGameMate;
import com.ixrorio.hsp.xdr.hsp13.response.AnsAcceptGameMate;
import com.ixrorio.hsp.xdr.hsp13.response.AnsDismissGameMate;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetGameMateCount;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetGameMates;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetGameRelation;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetReceivedGameMateProposals;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetSentGameMateProposals;
import com.ixrorio.hsp.xdr.hsp13.response.AnsProposeGameMate;
import com.ixrorio.hsp.xdr.hsp13.response.AnsRejectGameMate;
import com.ixrorio.hsp.xdr.hsp13.response.AnsServerPushGameMateEvent;
import com.ixrorio.hsp.xdr.hsp13.response.Profile;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 대전을 위한 매이트 기능을 제공한다. {@link #propose(long, HSPProposeGameMateCB)} 함수를
 * 이용해서 대전 상대를 매이트로 요청하고, {@link #accept(long, HSPAcceptGameMateCB)} 함수를 이용해 매이트
 * 요청에 대해 수락 할 수 있다. 매이트 요청에 거절을 위해서는
 * {@link #reject(long, HSPRejectGameMateCB)} 함수를 이용해 거절 의사를 전달 할 수 있다. 이미
 * 맺어진 매이트는 {@link #remove(long, HSPRemoveGameMateCB)} 함수로 매이트 관계를 취소 할 수 있다.
 */
public class HSPGameMate {
	private static final String TAG = "HSPGameMate";

	public static interface HSPProposeGameMateCB {
		/**
		 * 특정 유저에 대한 매이트 신청 후 호출 된다.
		 * 
		 * @param result
		 *            {@link HSPProposeGameMateCB}의 API의 중간에 오류가 발생하면
		 *            {@link HSPResult} 를 포함한다.
		 */
		public void onGameMatePropose(HSPResult result);
	}

	public static interface HSPAcceptGameMateCB {
		/**
		 * 특정 유저에 대한 매이트 신청 수락한 후 호출 된다.
		 * 
		 * @param result
		 *            {@link HSPAcceptGameMateCB}의 API의 중간에 오류가 발생하면
		 *            {@link HSPResult} 를 포함한다.
		 */
		public void onGameMateAccept(HSPResult result);
	}

	public static interface HSPRejectGameMateCB {
		/**
		 * 특정 유저가 보낸 매이트 요청에 대해 거절한 후 호출 된다.
		 * 
		 * @param result
		 *            {@link HSPRejectGameMateCB}의 API의 중간에 오류가 발생하면
		 *            {@link HSPResult} 를 포함한다.
		 */
		public void onGameMateReject(HSPResult result);
	}

	public static interface HSPRemoveGameMateCB {
		/**
		 * 매이트 관계를 해지한 후 호출 된다.
		 * 
		 * @param result
		 *            {@link HSPRemoveGameMateCB}의 API의 중간에 오류가 발생하면
		 *            {@link HSPResult} 를 포함한다.
		 */
		public void onGameMateRemove(HSPResult result);
	}

	public static interface HSPQuerySentGameMateProposalsCB {
		/**
		 * 게임에 대한 자신의 매이트 신청 리스트를 가져온 후 호출된다.
		 * 
		 * @param memberNos
		 *            매이트 신청을 한 {@link Long} 형 회원 번호 리스트
		 * @param result
		 *            {@link HSPQuerySentGameMateProposalsCB}의 API에서 중간에 오류가
		 *            발생하면 {@link HSPResult} 를 포함한다.
		 */
		public void onSentGameMateProposalsReceive(List<Long> memberNos,
				HSPResult result);
	}

	public static interface HSPQueryReceivedGameMateProposalsCB {
		/**
		 * 게임에 대한 자신의 매이트 요청 리스트를 가져온 후 호출된다. 매이트 신청 수락 또는 거부로 처리되기 전
		 * 상태를 보여준다.
		 * 
		 * @param memberNos
		 *            매이트 신청을 받은 {@link Long} 형 회원 번호 리스트
		 * @param result
		 *            {@link HSPQueryReceivedGameMateProposalsCB}의 API에서 중간에 오류가
		 *            발생하면 {@link HSPResult} 를 포함한다.
		 */
		public void onReceivedGameMateProposalsReceive(List<Long> memberNos,
				HSPResult result);
	}

	public static interface HSPQueryGameMateCountCB {
		/**
		 * 게임에 대한 자신의 매이트 리스트의 개수를 조회 한 후 호출 된다.
		 * 
		 * @param count
		 *            자신의 매이트 리스트 개수
		 * @param result
		 *            {@link HSPQueryGameMateCountCB}의 API에서 중간에 오류가 발생하면
		 *            {@link HSPResult} 를 포함한다.
		 */
		public void onGameMateCountReceive(int count, HSPResult result);
	}

	public static interface HSPQueryGameMateListCB {
		/**
		 * 게임에 대한 자신의 매이트 리스트를 조회 한 후 호출 된다.
		 * 
		 * @param memberNos
		 *            조회된 매이트 리스트. {@link Long} 형 리스트
		 * @param result
		 *            {@link HSPQueryGameMateListCB}의 API에서 중간에 오류가 발생하면
		 *            {@link HSPResult} 를 포함한다.
		 */
		public void onGameMateListReceive(List<Long> memberNos, HSPResult result);
	}

	public static interface HSPQueryRelationCB {
		/**
		 * 특정 회원과 매이트 관계를 조회 한 후 호출 된다.
		 * 
		 * @param relationType
		 *            특정 회원과 매이트 관계 유형
		 * @param result
		 *            {@link HSPQueryRelationCB}의 API에서 중간에 오류가 발생하면
		 *            {@link HSPResult} 를 포함한다.
		 */
		public void onRelationReceive(HSPGameMateRelationType relationType,
				HSPResult result);
	}

	/**
	 * 매이트의 관계를 정의한 열거 타입이다.
	 * 
	 */
	public static enum HSPGameMateRelationType {
		/** 매이트 관계 없음 */
		HSP_GAMEMATETYPE_NONE,
		/** 자신이 매이트 요청 한 상황 */
		HSP_GAMEMATETYPE_SENT_PROPOSAL,
		/** 자신이 매이트 요청 받은 상황 */
		HSP_GAMEMATETYPE_RECEIVED_PROPOSAL,
		/** 매이트 관계 */
		HSP_GAMEMATETYPE_GAMEMATE;

		/**
		 * 프로토콜에서의 스트링 표현 값을 기반으로 열거 값을 리턴한다. 스트링 표현 값이 존재하지 않거나 잘못된
		 * 경우에는 <code>null</code> 을 리턴한다.
		 * 
		 * @param relationType
		 *            매이트의 관계를 정의한 프로토콜에서의 스트링 표현 값
		 * 
		 * @return 열거 값
		 */
		public static HSPGameMateRelationType getRelation(String relationType) {
			// The literal is the receiver of equals, so a null relationType falls through to the
			// null return without throwing.
			if ("X".equals(relationType)) {
				return HSP_GAMEMATETYPE_NONE;
			} else if ("]".equals(relationType)) {
				return HSP_GAMEMATETYPE_SENT_PROPOSAL;
			} else if ("[".equals(relationType)) {
				return HSP_GAMEMATETYPE_RECEIVED_PROPOSAL;
			} else if ("=".equals(relationType)) {
				return HSP_GAMEMATETYPE_GAMEMATE;
			} else {
				// Any string other than the four protocol values, including null and the empty
				// string, maps to null rather than to HSP_GAMEMATETYPE_NONE.
				return null;
			}
		}
	}

	/**
	 * 매이트 신청이 이루어졌음을 알려 주기 위한 리스너이다.
	 */
	public static interface HSPGameMateRequestProposalListener {
		/**
		 * 매이트 신청이 이루어졌을 때 호출된다. 자신의 매이트 신청이 성공한 경우에도 호출된다.
		 * 
		 * @param memberNo
		 *            매이트 신청과 관련된 상대방의 회원 번호
		 */
		public void onGameMatePropasalReceive(long memberNo);
	}

	/**
	 * 매이트 수락이 이루어졌음을 알려 주기 위한 리스너이다.
	 */
	public static interface HSPGameMateRequestAcceptionListener {
		/**
		 * 매이트 수락이 이루어졌을 때 호출된다. 자신의 매이트 수락이 성공한 경우에도 호출된다.
		 * 
		 * @param memberNo
		 *            매이트 수락과 관련된 상대방의 회원 번호
		 */
		public void onGameMatePropasalAccept(long memberNo);
	}

	/**
	 * 매이트 거절이 이루어졌음을 알려 주기 위한 리스너이다.
	 */
	public static interface HSPGameMateRequestRejectionListener {
		/**
		 * 매이트 거절이 이루어졌을 때 호출된다. 자신의 매이트 거절이 성공한 경우에도 호출된다.
		 * 
		 * @param memberNo
		 *            매이트 거절과 관련된 상대방의 회원 번호
		 */
		public void onGameMatePropasalReject(long memberNo);
	}

	/**
	 * 매이트 관계 해지가 이루어졌음을 알려 주기 위한 리스너이다.
	 */
	public static interface HSPGameMateRemovalListener {
		/**
		 * 매이트 관계 해지가 이루어졌을 때 호출된다. 자신의 매이트 관계 해지가 성공한 경우에도 호출된다.
		 * 
		 * @param memberNo
		 *            매이트 관계 해지와 관련된 상대방의 회원 번호
		 */
		public void onGameMatePropasalRemove(long memberNo);
	}

	/**
	 * 매이트 이벤트 유형을 정의한다.
	 * 
	 */
	enum HSPGameMateEventType {
		/**
		 * These byte ids are the protocol values for push events. getEventType compares against
		 * them, so each constant needs a distinct id.
		 */
		HSP_GAMEMATE_EVENT_PROPOSE((byte) 0x01), HSP_GAMEMATE_EVENT_ACCEPT(
				(byte) 0x02), HSP_GAMEMATE_EVENT_REJECT((byte) 0x03), HSP_GAMEMATE_EVENT_REMOVE(
				(byte) 0x04);

		private final byte mEventTypeId;

		private HSPGameMateEventType(byte eventTypeId) {
			this.mEventTypeId = eventTypeId;
		}

		/**
		 * 프로토콜 내부에서 사용되는 이벤트 유형의 값 {@link HSPGameMateEventType#mEventTypeId} 을
		 * 돌려준다.
		 * 
		 * @return 이벤트 유형의 프로토콜 값
		 */
		byte getValue() {
			return mEventTypeId;
		}

		/**
		 * 프로토콜상에서 사용하는 값을 기반으로 에벤트 유형을 나타내는 열거 값을 리턴한다. 일치하는 이벤트 유형이 없는
		 * 경우는 <code>null</code>을 리턴한다.
		 * 
		 * @param eventTypeId
		 *            프로토콜에서 사용하는 각 이벤트 유형을 나타내는 값
		 * @return 게임 이벤트 유형을 나타내는 열거 값
		 */
		public static HSPGameMateEventType getEventType(byte eventTypeId) {
			// The lookup is a linear comparison against each constant's id. A constant added to
			// the enum must also be added here, or its id will map to null.
			if (eventTypeId == HSP_GAMEMATE_EVENT_PROPOSE.getValue()) {
				return HSP_GAMEMATE_EVENT_PROPOSE;
			} else if (eventTypeId == HSP_GAMEMATE_EVENT_ACCEPT.getValue()) {
				return HSP_GAMEMATE_EVENT_ACCEPT;
			} else if (eventTypeId == HSP_GAMEMATE_EVENT_REJECT.getValue()) {
				return HSP_GAMEMATE_EVENT_REJECT;
			} else if (eventTypeId == HSP_GAMEMATE_EVENT_REMOVE.getValue()) {
				return HSP_GAMEMATE_EVENT_REMOVE;
			} else {
				// An unknown event id returns null, so callers of getEventType must handle a
				// missing type.
				return null;
			}
		}
	}

	/**
	 * LinkedHashSet keeps listeners in registration order and ignores a second add of the same
	 * instance. Every read and write of these sets locks on the set itself.
	 */
	static final Set<HSPGameMateRequestProposalListener> sGameMateRequestProposalListenerSet = new LinkedHashSet<HSPGameMateRequestProposalListener>();
	static final Set<HSPGameMateRequestAcceptionListener> sGameMateRequestAcceptionListenerSet = new LinkedHashSet<HSPGameMateRequestAcceptionListener>();
	static final Set<HSPGameMateRequestRejectionListener> sGameMateRequestRejectionListenerSet = new LinkedHashSet<HSPGameMateRequestRejectionListener>();
	static final Set<HSPGameMateRemovalListener> sGameMateRemovalListenerSet = new LinkedHashSet<HSPGameMateRemovalListener>();

	/**
	 * 자신과 상대방을 매이트로 연결한다.
	 * 
	 * @param memberNo
	 *            자신과 매이트로 연결을 희망하는 상대방의 멤버 번호
	 * @param callback
	 *            {@link HSPProposeGameMateCB}
	 */
	public static void propose(final long memberNo,
			final HSPProposeGameMateCB callback) {
		Log.i(TAG, "propose(memberNo=" + memberNo + ")");

		// The handler is built before the request is sent, and the request carries it. The whole
		// outcome, including listener fan-out, is decided inside onReceive.
		HSPResHandler resHandler = new HSPUiResHandler() {
			public void onReceive(Object context, HSPResult result,
					byte[] resData) {
				// With no callback the response is dropped here, so registered proposal listeners
				// are not notified either. Only calls that pass a callback reach the fan-out
				// below.
				if (callback == null)
					return;

				if (result.isSuccess()) {
					final AnsProposeGameMate ansMsg = new AnsProposeGameMate();
					MashupMessageUtil.load(ansMsg, resData);
					// A transport-level success can still carry a server rejection. Only header
					// status 0 counts as a completed proposal.
					if (ansMsg.header.status == 0) {
						// The caller's own callback runs first, then the listeners. Code that
						// relies on listener state inside the callback will not see it yet.
						callback.onGameMatePropose(result);

						// The listeners are copied and called while the lock is held. A listener
						// that adds or removes listeners on this thread changes only the original
						// set, not the copy being iterated. Other threads calling add or remove
						// wait until the fan-out ends.
						synchronized (sGameMateRequestProposalListenerSet) {
							Set<HSPGameMateRequestProposalListener> listenerList = new LinkedHashSet<HSPGameMateRequestProposalListener>();
							listenerList.addAll(sGameMateRequestProposalListenerSet);
							for (HSPGameMateRequestProposalListener listener : listenerList) {
								// The member number passed on is the one given to propose(), not a
								// value read from the response.
								listener.onGameMatePropasalReceive(memberNo);
							}
						}

						return;
					}

					// A non-zero status is turned into a result under the "MASHUP" domain so the
					// callback gets a failure rather than the transport success.
					callback.onGameMatePropose(HSPResult.getResult(
							"MASHUP", ansMsg.header.status));
				} else {
					callback.onGameMatePropose(result);
				}
			}
		};

		ReqProposeGameMate reqMsg = new ReqProposeGameMate();
		MashupMessageUtil.makeHeader(reqMsg.header);
		// The member and game numbers are read from HSPCore when the call is made, not when the
		// response arrives.
		reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.gameNo = HSPCore.getInstance().getGameNo();
		reqMsg.opponent = memberNo;

		MashupMessageUtil.request(reqMsg, resHandler);
	}

	/**
	 * 매이트 신청을한 상대방과 매이트 관계를 맺는다.
	 * 
	 * @param memberNo
	 *            자신과 매이트로 연결 시킬 상대방 멤버 번호
	 * @param callback
	 *            {@link HSPAcceptGameMateCB}
	 */
	public static void accept(final long memberNo,
			final HSPAcceptGameMateCB callback) {
		Log.i(TAG, "accept(memberNo=" + memberNo + ")");

		HSPResHandler resHandler = new HSPUiResHandler() {
			public void onReceive(Object context, HSPResult result,
					byte[] resData) {
				if (callback == null)
					return;

				if (result.isSuccess()) {
					final AnsAcceptGameMate ansMsg = new AnsAcceptGameMate();
					MashupMessageUtil.load(ansMsg, resData);
					// Same flow as propose(): status 0 means accepted, the callback fires first,
					// then the acceptance listeners get the opponent's number. A null callback
					// also suppresses the listeners.
					if (ansMsg.header.status == 0) {
						callback.onGameMateAccept(result);

						synchronized (sGameMateRequestAcceptionListenerSet) {
							Set<HSPGameMateRequestAcceptionListener> listenerList = new LinkedHashSet<HSPGameMateRequestAcceptionListener>();
							listenerList.addAll(sGameMateRequestAcceptionListenerSet);

							for (HSPGameMateRequestAcceptionListener listener : listenerList) {
								listener.onGameMatePropasalAccept(memberNo);
							}
						}

						return;
					}

					callback.onGameMateAccept(HSPResult.getResult(
							"MASHUP", ansMsg.header.status));
				} else {
					callback.onGameMateAccept(result);
				}
			}
		};

		ReqAcceptGameMate reqMsg = new ReqAcceptGameMate();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.gameNo = HSPCore.getInstance().getGameNo();
		reqMsg.opponent = memberNo;

		MashupMessageUtil.request(reqMsg, resHandler);
	}

	/**
	 * 특정 회원의 매이트 요청을 거절한다.
	 * 
	 * @param memberNo
	 *            자신과 매이트로 연결 시키려는 상대방 멤버 번호
	 * @param callback
	 *            {@link HSPRejectGameMateCB}
	 */
	public static void reject(final long memberNo,
			final HSPRejectGameMateCB callback) {
		Log.i(TAG, "reject(memberNo=" + memberNo + ")");

		HSPResHandler resHandler = new HSPUiResHandler() {
			public void onReceive(Object context, HSPResult result,
					byte[] resData) {
				if (callback == null)
					return;

				if (result.isSuccess()) {
					final AnsRejectGameMate ansMsg = new AnsRejectGameMate();
					MashupMessageUtil.load(ansMsg, resData);
					// Same flow as propose(), with the rejection listener set.
					if (ansMsg.header.status == 0) {
						callback.onGameMateReject(result);

						synchronized (sGameMateRequestRejectionListenerSet) {
							Set<HSPGameMateRequestRejectionListener> listenerList = new LinkedHashSet<HSPGameMateRequestRejectionListener>();
							listenerList.addAll(sGameMateRequestRejectionListenerSet);

							for (HSPGameMateRequestRejectionListener listener : listenerList) {
								listener.onGameMatePropasalReject(memberNo);
							}
						}

						return;
					}

					callback.onGameMateReject(HSPResult.getResult(
							"MASHUP", ansMsg.header.status));
				} else {
					callback.onGameMateReject(result);
				}
			}
		};

		ReqRejectGameMate reqMsg = new ReqRejectGameMate();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.gameNo = HSPCore.getInstance().getGameNo();
		reqMsg.opponent = memberNo;

		MashupMessageUtil.request(reqMsg, resHandler);
	}

	/**
	 * 특정 회원의 매이트 관계를 해지 한다.
	 * 
	 * @param memberNo
	 *            자신과 매이트 관계를 해지 하려는 상대방 멤버 번호
	 * @param callback
	 *            {@link HSPRemoveGameMateCB}
	 */
	public static void remove(final long memberNo,
			final HSPRemoveGameMateCB callback) {
		Log.i(TAG, "remove(memberNo=" + memberNo + ")");

		HSPResHandler resHandler = new HSPUiResHandler() {
			public void onReceive(Object context, HSPResult result,
					byte[] resData) {
				if (callback == null)
					return;

				if (result.isSuccess()) {
					final AnsDismissGameMate ansMsg = new AnsDismissGameMate();
					MashupMessageUtil.load(ansMsg, resData);
					// Same flow as propose(). The request type is a dismiss message, and the
					// removal listeners are notified.
					if (ansMsg.header.status == 0) {
						callback.onGameMateRemove(result);

						synchronized (sGameMateRemovalListenerSet) {
							Set<HSPGameMateRemovalListener> listenerList = new LinkedHashSet<HSPGameMateRemovalListener>();
							listenerList.addAll(sGameMateRemovalListenerSet);

							for (HSPGameMateRemovalListener listener : listenerList) {
								listener.onGameMatePropasalRemove(memberNo);
							}
						}

						return;
					}

					callback.onGameMateRemove(HSPResult.getResult(
							"MASHUP", ansMsg.header.status));
				} else {
					callback.onGameMateRemove(result);
				}
			}
		};

		ReqDismissGameMate reqMsg = new ReqDismissGameMate();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.gameNo = HSPCore.getInstance().getGameNo();
		reqMsg.opponent = memberNo;

		MashupMessageUtil.request(reqMsg, resHandler);
	}

	/**
	 * 자신의 매이트 신청 리스트를 조회한다. 매이트 요청 후 수락 또는 거부 이전의 상태를 조회 한다.
	 * 
	 * @param callback
	 *            {@link HSPQuerySentGameMateProposalsCB}
	 */
	public static void querySentProposals(
			final HSPQuerySentGameMateProposalsCB callback) {
		Log.i(TAG, "querySentProposals()");

		HSPResHandler resHandler = new HSPUiResHandler() {
			public void onReceive(Object context, HSPResult result,
					byte[] resData) {
				if (callback == null)
					return;

				if (result.isSuccess()) {
					final AnsGetSentGameMateProposals ansMsg = new AnsGetSentGameMateProposals();
					MashupMessageUtil.load(ansMsg, resData);
					if (ansMsg.header.status == 0) {
						// On success the list is always non-null. It is empty when the server
						// returns no profiles, and it keeps the server's order.
						final List<Long> memberNos = new ArrayList<Long>();

						for (Object obj : ansMsg.profileList) {
							// Elements of profileList are cast to Profile. Any other element type
							// throws ClassCastException inside the handler.
							Profile profile = (Profile) obj;
							Long memberNo = Long.valueOf(profile.memberNo);

							memberNos.add(memberNo);
						}

						callback.onSentGameMateProposalsReceive(memberNos,
								result);

						return;
					}

					// On any failure the list argument is null, not empty. Callers must check the
					// result before using it.
					callback.onSentGameMateProposalsReceive(null, HSPResult
							.getResult("MASHUP",
									ansMsg.header.status));
				} else {
					callback.onSentGameMateProposalsReceive(null, result);
				}
			}
		};

		ReqGetSentGameMateProposals reqMsg = new ReqGetSentGameMateProposals();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.gameNo = HSPCore.getInstance().getGameNo();

		MashupMessageUtil.request(reqMsg, resHandler);
	}

	/**
	 * 자신이 받은 매이트 요청 리스트를 조회한다. 매이트 요청 후 수락 또는 거부 이전의 상태를 조회 한다.
	 * 
	 * @param callback
	 *            {@link HSPQueryReceivedGameMateProposalsCB}
	 */
	public static void queryReceivedProposals(
			final HSPQueryReceivedGameMateProposalsCB callback) {
		Log.i(TAG, "queryReceivedProposals()");

		HSPResHandler resHandler = new HSPUiResHandler() {
			public void onReceive(Object context, HSPResult result,
					byte[] resData) {
				if (callback == null)
					return;

				if (result.isSuccess()) {
					final AnsGetReceivedGameMateProposals ansMsg = new AnsGetReceivedGameMateProposals();
					MashupMessageUtil.load(ansMsg, resData);
					if (ansMsg.header.status == 0) {
						final List<Long> memberNos = new ArrayList<Long>();

						for (Object obj : ansMsg.profileList) {
							Profile profile = (Profile) obj;
							Long memberNo = Long.valueOf(profile.memberNo);

							memberNos.add(memberNo);
						}

						callback.onReceivedGameMateProposalsReceive(memberNos,
								result);

						return;
					}

					callback.onReceivedGameMateProposalsReceive(null, HSPResult
							.getResult("MASHUP",
									ansMsg.header.status));
				} else {
					callback.onReceivedGameMateProposalsReceive(null, result);
				}
			}
		};

		ReqGetReceivedGameMateProposals reqMsg = new ReqGetReceivedGameMateProposals();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.gameNo = HSPCore.getInstance().getGameNo();

		MashupMessageUtil.request(reqMsg, resHandler);
	}

	/**
	 * 자신의 매이트 리스트의 개수를 조회한다.
	 * 
	 * @param callback
	 *            {@link HSPQueryGameMateCountCB}
	 */
	public static void queryGameMateCount(
			final HSPQueryGameMateCountCB callback) {
		Log.i(TAG, "queryGameMateCount()");

		HSPResHandler resHandler = new HSPUiResHandler() {
			public void onReceive(Object context, HSPResult result,
					byte[] resData) {
				if (callback == null)
					return;

				if (result.isSuccess()) {
					final AnsGetGameMateCount ansMsg = new AnsGetGameMateCount();
					MashupMessageUtil.load(ansMsg, resData);
					if (ansMsg.header.status == 0) {
						// The count comes straight from the response without any check on its
						// range.
						callback
								.onGameMateCountReceive(ansMsg.count, result);

						return;
					}

					// Failure reports 0 as the count, the same value as a genuine empty mate list.
					// Only the result tells the two apart.
					callback.onGameMateCountReceive(0, HSPResult.getResult(
							"MASHUP", ansMsg.header.status));
				} else {
					callback.onGameMateCountReceive(0, result);
				}
			}
		};

		ReqGetGameMateCount reqMsg = new ReqGetGameMateCount();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.gameNo = HSPCore.getInstance().getGameNo();

		MashupMessageUtil.request(reqMsg, resHandler);
	}

	/**
	 * 자신의 매이트 리스트를 조회한다.
	 * 
	 * @param index
	 *            매이트 리스트를 가져오기 위한 index
	 * @param count
	 *            매이트 리스트를 가져오기 위한 개수
	 * @param callback
	 *            {@link HSPQueryGameMateListCB}
	 */
	public static void queryGameMateList(final int index, final int count,
			final HSPQueryGameMateListCB callback) {
		Log.i(TAG, "queryGameMateList(index=" + index + ",count=" + count + ")");

		HSPResHandler resHandler = new HSPUiResHandler() {
			public void onReceive(Object context, HSPResult result,
					byte[] resData) {
				if (callback == null)
					return;

				if (result.isSuccess()) {
					final AnsGetGameMates ansMsg = new AnsGetGameMates();
					MashupMessageUtil.load(ansMsg, resData);
					if (ansMsg.header.status == 0) {
						final List<Long> memberNos = new ArrayList<Long>();

						for (Object obj : ansMsg.profileList) {
							Profile profile = (Profile) obj;
							Long memberNo = Long.valueOf(profile.memberNo);

							memberNos.add(memberNo);
						}

						callback.onGameMateListReceive(memberNos, result);

						return;
					}

					callback.onGameMateListReceive(null, HSPResult.getResult(
							"MASHUP", ansMsg.header.status));
				} else {
					callback.onGameMateListReceive(null, result);
				}
			}
		};

		ReqGetGameMates reqMsg = new ReqGetGameMates();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.gameNo = HSPCore.getInstance().getGameNo();
		// index and count go to the server unchanged as offset and count. For example, index 20
		// and count 10 ask for the page starting at offset 20 with up to 10 entries. No range
		// check is done here.
		reqMsg.offset = index;
		reqMsg.count = count;

		MashupMessageUtil.request(reqMsg, resHandler);
	}

	/**
	 * 특정 회원과의 매이트 관계를 조회한다.
	 * 
	 * @param memberNo
	 *            매이트 관계가 있는지 조회하려는 멤버 번호
	 * @param callback
	 *            {@link HSPQueryRelationCB}
	 */
	public static void queryRelation(final long memberNo,
			final HSPQueryRelationCB callback) {
		HSPResHandler resHandler = new HSPUiResHandler() {
			public void onReceive(Object context, HSPResult result,
					byte[] resData) {
				if (callback == null)
					return;

				if (result.isSuccess()) {
					final AnsGetGameRelation ansMsg = new AnsGetGameRelation();
					MashupMessageUtil.load(ansMsg, resData);
					if (ansMsg.header.status == 0) {
						// A recognized status 0 with an unknown relation string yields a null
						// relation paired with a success result. Callers cannot assume a non-null
						// type when the result succeeds.
						callback.onRelationReceive(
								HSPGameMateRelationType
										.getRelation(ansMsg.relationType),
								result);

						return;
					}

					// On failure the relation is always null.
					callback.onRelationReceive(null, HSPResult.getResult(
							"MASHUP", ansMsg.header.status));
				} else {
					callback.onRelationReceive(null, result);
				}
			}
		};

		ReqGetGameRelation reqMsg = new ReqGetGameRelation();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.gameNo = HSPCore.getInstance().getGameNo();
		reqMsg.opponent = memberNo;

		MashupMessageUtil.request(reqMsg, resHandler);
	}

	/**
	 * 서버에서 전달되는 매이트 변경 알림을 처리할 후커를 등록한다.
	 */
	static void registerGameMateHandlers() {
		// Pushed mate events are routed by the message id of AnsServerPushGameMateEvent.
		// Registering again for the same id goes through putResponseHooker with a new hooker
		// instance.
		HSPMashupService.putResponseHooker(AnsServerPushGameMateEvent.nMsgID, new ReceiveGameMateEventPushHooker());
	}

	/**
	 * 매이트 신청 리스너를 등록한다.
	 * 
	 * @param listener
	 *            HSPGameMateRequestProposalListener 리스너
	 */
	public static void addGameMateRequestProposalListener(
			HSPGameMateRequestProposalListener listener) {
		Log.i(TAG, "addGameMateRequestProposalListener()");
		// A null listener is logged and ignored, never stored. The fan-out loops can therefore
		// call every element without a null check.
		if (null == listener) {
			Log.w(TAG, "listner is null");
		} else {
			synchronized (sGameMateRequestProposalListenerSet) {
				// Adding an instance that is already registered leaves the set unchanged, so it is
				// still notified only once per event.
				sGameMateRequestProposalListenerSet.add(listener);
			}
		}
	}

	/**
	 * 등록한 매이트 요청 Listener을 등록해지 시킨다.
	 * 
	 * @param listener
	 *            제거시킬 listener
	 */
	public static void removeGameMateRequestProposalListener(
			HSPGameMateRequestProposalListener listener) {
		Log.i(TAG, "removeGameMateRequestProposalListener()");
		if (null == listener) {
			Log.w(TAG, "listner is null");
		} else {
			synchronized (sGameMateRequestProposalListenerSet) {
				// Removing a listener that was never added, or was already removed, is a no-op.
				sGameMateRequestProposalListenerSet.remove(listener);
			}
		}
	}

	/**
	 * 매이트 수락 리스너를 등록한다.
	 * 
	 * @param listener
	 *            HSPGameMateRequestAcceptionListener 리스너
	 */
	public static void addGameMateRequestAcceptionListener(
			HSPGameMateRequestAcceptionListener listener) {
		Log.i(TAG, "addGameMateRequestAcceptionListener()");
		if (null == listener) {
			Log.w(TAG, "listner is null");
		} else {
			synchronized (sGameMateRequestAcceptionListenerSet) {
				// The acceptance set follows the same rules: null is ignored and duplicates
				// collapse.
				sGameMateRequestAcceptionListenerSet.add(listener);
			}
		}
	}

	/**
	 * 등록한 매이트 수락 Listener을 등록해지 시킨다.
	 * 
	 * @param listener
	 *            제거시킬 listener
	 */
	public static void removeGameMateRequestAcceptionListener(
			HSPGameMateRequestAcceptionListener listener) {
		Log.i(TAG, "removeGameMateRequestAcceptionListener()");
		if (null == listener) {
			Log.w(TAG, "listner is null");
		} else {
			synchronized (sGameMateRequestAcceptionListenerSet) {
				sGameMateRequestAcceptionListenerSet.remove(listener);
			}
		}
	}

	/**
	 * 매이트 거절 리스너를 등록한다.
	 * 
	 * @param listener
	 *            HSPGameMateRequestRejectionListener 리스너
	 */
	public static void addGameMateRequestRejectionListener(
			HSPGameMateRequestRejectionListener listener) {
		Log.i(TAG, "addGameMateRequestRejectionListener()");
		if (null == listener) {
			Log.w(TAG, "listner is null");
		} else {
			synchronized (sGameMateRequestRejectionListenerSet) {
				// The rejection set follows the same rules: null is ignored and duplicates
				// collapse.
				sGameMateRequestRejectionListenerSet.add(listener);
			}
		}
	}

	/**
	 * 등록한 매이트 거절 Listener을 등록해지 시킨다.
	 * 
	 * @param listener
	 *            제거시킬 listener
	 */
	public static void removeGameMateRequestRejectionListener(
			HSPGameMateRequestRejectionListener listener) {
		Log.i(TAG, "removeGameMateRequestRejectionListener()");
		if (null == listener) {
			Log.w(TAG, "listner is null");
		} else {
			synchronized (sGameMateRequestRejectionListenerSet) {
				sGameMateRequestRejectionListenerSet.remove(listener);
			}
		}
	}

	/**
	 * 매이트 관계 해지 리스너를 등록한다.
	 * 
	 * @param listener
	 *            HSPGameMateRemovalListener 리스너
	 */
	public static void addGameMateRemovalListener(
			HSPGameMateRemovalListener listener) {
		Log.i(TAG, "addGameMateRemovalListener()");
		if (null == listener) {
			Log.w(TAG, "listner is null");
		} else {
			synchronized (sGameMateRemovalListenerSet) {
				// The removal set follows the same rules: null is ignored and duplicates collapse.
				sGameMateRemovalListenerSet.add(listener);
			}
		}
	}

	/**
	 * 등록한 매이트 관계 해지 Listener을 등록해지 시킨다.
	 * 
	 * @param listener
	 *            제거시킬 listener
	 */
	public static void removeGameMateRemovalListener(
			HSPGameMateRemovalListener listener) {
		Log.i(TAG, "removeGameMateRemovalListener()");
		if (null == listener) {
			Log.w(TAG, "listner is null");
		} else {
			synchronized (sGameMateRemovalListenerSet) {
				sGameMateRemovalListenerSet.remove(listener);
			}
		}
	}
}

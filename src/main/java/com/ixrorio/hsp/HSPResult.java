package com.ixrorio.hsp;

import com.ixrorio.hsp.core.HSPHttpResHandler;
import com.ixrorio.hsp.core.HSPUiHttpResHandler;
import com.ixrorio.hsp.server.HSPResultService;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.SimpleJsonParser;

import java.util.Map;

/**
 * HSP Error Object : HSP Function의 callback에서 사용자에게 전달된다.
 *
 */
public final class HSPResult {
    private static final String TAG = "HSPResult";
    private final String mDomain;
    private final int mCode;
    private final String mDetail;

    /**
     * Instances are created only through the static getResult factories. All three fields are
     * final and set once here, so a result never changes after construction.
     */
    private HSPResult(String domain, int code, String detail) {
        mDomain = domain;
        mCode = code;
        mDetail = detail;
    }

    /**
     * This is the shorthand for code 0 with no detail. The domain still identifies which service
     * reported the success.
     */
    public static HSPResult getSuccessResult(String domain) {
        return getResult(domain, 0, null);
    }

    /**
     * The detail is left null, so toString omits the Detail part.
     */
    public static HSPResult getResult(String domain, int code) {
        return getResult(domain, code, null);
    }

    /**
     * A new instance is built on every call. No instances are cached or shared, and domain, code
     * and detail are stored without any checks. Null is accepted for each string field.
     */
    public static HSPResult getResult(String domain, int code, String detail) {
        HSPResult result = new HSPResult(domain, code, detail);
        return result;
    }

    public String getDomain() {
        return mDomain;
    }

    public int getCode() {
        return mCode;
    }

    public String getDetail() {
        return mDetail;
    }

    public boolean isSuccess() {
        // Success means exactly 0, the value of both HSP_RESULT_CODE_SUCCESS and
        // HSP_RESULT_CODE_STORAGE_SUCCESS. Every other value, including negative ones, counts as
        // failure. The literal 0 here must stay equal to those constants.
        return mCode == 0;
    }

    /**
     * 결과 코드에 해당하는 Error page URL을 요청한다.
     */
    public void requestResultPageURL(final HSPRequestResultPageURLCB callback) {
        // The log tag literal is the same text as TAG.
        Log.i("HSPResult", "requestResultPageURL()");
        // The handler is built per call and captures the callback, so each request reports to its
        // own callback.
        HSPHttpResHandler resHandler = new HSPUiHttpResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result, int statusCode, Object param) {
                // With a null callback the response is dropped without parsing, so no cast or
                // parse error can occur.
                if (callback != null) {
                    // This result describes the HTTP exchange, not this object. The enclosing
                    // object usually carries a non-zero code, which is the very code whose page is
                    // being requested.
                    if (result.isSuccess()) {
                        // On success the response param is cast to String before parsing. A
                        // non-String param throws ClassCastException inside this handler, and the
                        // callback is then never invoked.
                        Map<String, Object> responseMap = SimpleJsonParser.json2Map((String) param);
                        if (responseMap != null) {
                            // A missing "url" key yields a null URL alongside a successful result.
                            // A non-String value under that key throws ClassCastException.
                            String resultPageURL = (String) responseMap.get("url");
                            callback.onResultPageURLReceive(resultPageURL, result);
                        } else {
                            // A success response whose body does not parse to a map reaches the
                            // caller as a null URL with a result whose isSuccess() is true.
                            // Callers must test the URL for null rather than relying on the result
                            // alone. The literal "HTTPMANAGER" equals
                            // HSPResultDomain.HSP_RESULT_DOMAIN_HTTPMANAGER.
                            callback.onResultPageURLReceive(null, HSPResult.getSuccessResult("HTTPMANAGER"));
                        }
                    } else {
                        // The transport failure is forwarded as is, so the domain and code the
                        // caller sees come from the HTTP layer, not from this object.
                        callback.onResultPageURLReceive(null, result);
                    }
                }
            }
        };
        // The request is keyed only by this object's code; the domain and detail are not sent. It
        // is issued even when the callback is null and even for a success code of 0.
        HSPResultService.requestErrorPageURL(mCode, resHandler);
    }

    @Override
    public String toString() {
        // The output format is "HSPResult [Domain=..., Code=hex]", plus ", Detail=..." when a
        // detail is present.
        StringBuilder builder = new StringBuilder();
        builder.append("HSPResult [Domain=");
        builder.append(mDomain);
        builder.append(", Code=");
        // Integer.toHexString prints the code without a "0x" prefix or leading zeros, in lower
        // case. For example, 0x00004001 shows as "4001" and 0x0000F001 as "f001". Negative codes
        // are printed as their unsigned 32-bit form, never with a minus sign.
        builder.append(Integer.toHexString(mCode));
        // Only the detail is skipped when null. A null domain is still appended as the text
        // "null".
        if (mDetail != null) {
            builder.append(", Detail=");
            builder.append(mDetail);
        }
        builder.append("]");
        return builder.toString();
    }

    ////////////////////////////////////
    // Declare Interface
    ////////////////////////////////////
    public interface HSPRequestResultPageURLCB {
        /**
         * {@link HSPResult#requestResultPageURL(HSPRequestResultPageURLCB)} 호출에 대한 응답이다.
         * @param resultPageURL http로 노출되는 Error page URL
         * @param result request result page URL를 요청하는 과정에서 발생한 HSPResult 정보이다.
         */
        void onResultPageURLReceive(String resultPageURL, HSPResult result);
    }

    /**
     * HSPResult의 Domain들을 정의한다.
     */
    public static class HSPResultDomain {
        /** SNS service domain */
        public static final String HSP_RESULT_DOMAIN_SNS= "SNS";
        /** Continuous Game play(CGP) service domain */
        public static final String HSP_RESULT_DOMAIN_CGPSERVICE = "CGPSERVICE";
        /** Recommend Game domain */
        public static final String HSP_RESULT_DOMAIN_RECOMMENDGAME = "RECOMMENDGAME";
        /** PhotoService domain */
        public static final String HSP_RESULT_DOMAIN_PHOTOSERVICE = "PHOTOSERVICE";
        /** 인증 서비스 */
        public static final String HSP_RESULT_DOMAIN_SERVICEDOMAIN = "SERVICEDOMAIN";
        /** 실행 서비스 */
        public static final String HSP_RESULT_DOMAIN_LAUNCHINGSERVICE = "LAUNCHINGSERVICE";
        /** BI 로깅 서비스 */
        public static final String HSP_RESULT_DOMAIN_BIPSERVICE = "BIPSERVICE";
        /** HSP service domain */
        public static final String HSP_RESULT_DOMAIN_HSPSERVICE = "HSPSERVICE";
        /** ETC domain : 그외 디폴트 도메인 */
        public static final String HSP_RESULT_DOMAIN_ETC = "ETC";
        /** MH2WebClient domain */
        public static final String HSP_RESULT_DOMAIN_WEBCLIENTSERVICE = "WEBCLIENTSERVICE";
        /** MFS CONNECTOR domain */
        public static final String HSP_RESULT_DOMAIN_MFSCONNECTOR= "MFSCONNECTOR";
        /** ICON service domain */
       public static final String HSP_RESULT_DOMAIN_ICONSERVICE = "ICONSERVICE";
        /** UILAUNCHER domain */
        public static final String HSP_RESULT_DOMAIN_UILAUNCHER = "UILAUNCHER";
        /** LINE domain */
        public static final String HSP_RESULT_DOMAIN_LINE = "LINE";
        /** 로그인서비스 domain */
        public static final String HSP_RESULT_DOMAIN_LOGINSERVICE = "LOGINSERVICE";
        /** HTTPMANAGER domain */
        public static final String HSP_RESULT_DOMAIN_HTTPMANAGER = "HTTPMANAGER";
        /** 결제 서비스 domain */
        public static final String HSP_RESULT_DOMAIN_PAYMENTSERVICE = "PAYMENTSERVICE";
        /** Aggregation domain */
        public static final String HSP_RESULT_DOMAIN_MASHUP = "MASHUP";
        /** 공지 서비스 domain */
        public static final String HSP_RESULT_DOMAIN_NOTICESERVICE = "NOTICESERVICE";
    }
    /**
     * HSP Function의 Callback으로 전달되는 HSP의 결과 코드값을 정의한다.
     */
    public static class HSPResultCode {
        /**
         * Codes are plain int constants matched by value. Several pairs share a meaning but have
         * different values, so a caller checking one will not match the other.
         */
        public static final int HSP_RESULT_CODE_ERROR = 0x00000001;
        public static final int HSP_RESULT_CODE_INVALID_INTERNAL_STATE = 0x0000F002;
        public static final int HSP_RESULT_CODE_WAITING_LOGIN = 0x00003001;
        public static final int HSP_RESULT_CODE_ALREADY_LOGIN = 0x00003003;
        /**
         * isSuccess() compares against the literal 0 rather than this constant. Changing this
         * value would make the two disagree.
         */
        public static final int HSP_RESULT_CODE_SUCCESS = 0x00000000;
        public static final int HSP_RESULT_CODE_LOGIN_FAIL = 0x00004001;
        public static final int HSP_RESULT_CODE_INTERNAL_ERROR = 0x0000F001;
        /** 사용자가 취소했다. */
        public static final int HSP_RESULT_CODE_USER_CANCELED = 0x00004005;

        /** 연결에 실패했다. */
        public static final int HSP_RESULT_CODE_CONNECTION_FAIL = 0x00001001;
        /** Time Out되었다. */
        public static final int HSP_RESULT_CODE_TIMEOUT = 0x00001002;
        /** 파라미터가 유효하지 않다. */
        public static final int HSP_RESULT_CODE_INVALID_PARAMETER = 0x00001003;
        /** 메모리가 부족하다. */
        public static final int HSP_RESULT_CODE_NOT_ENOUGH_MEMORY = 0x00001004;
        /** SDK가 초기화 되지 않았다. */
        public static final int HSP_RESULT_CODE_NOT_INITIALIZED = 0x00001005;
        /** 메인쓰레드가 아니다. */
        public static final int HSP_RESULT_CODE_NOT_A_MAINTHREAD = 0x00001008;
        /** Image 인코딩 오류가 발생하였다. */
        public static final int HSP_RESULT_CODE_IMAGE_ENCODING = 0x00001006;
        /** Json 파싱 에러가 발생하였다. */
        public static final int HSP_RESULT_CODE_JSON_PARSING = 0x00001007;
        /** 로그인 되어 있지 않다. */
        public static final int HSP_RESULT_CODE_NOT_LOGIN = 0x00001009;
        /**
         * The hex order here differs from the declaration order: 0x100B is declared before 0x100A.
         * Only the values matter when matching.
         */
        public static final int HSP_RESULT_CODE_DETECTED_CRACKING = 0x0000100B;
        public static final int HSP_RESULT_CODE_NOT_SUPPORTED_FUNCTION = 0x0000100A;
        public static final int HSP_RESULT_CODE_NETWORK_RESTORING = 0x0000100C;
        /** Unsupported 한 도메인의 기능 콜을 했다.(도메인 관련은 HSPResultDomain 참조 ) */
        public static final int HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN = 0x0000100D;
        /** 파일을 찾을 수 없다. */
        public static final int HSP_RESULT_CODE_NOT_FOUND_FILE = 0x00005001;
        public static final int HSP_RESULT_CODE_UNKNOWN_ERROR = 0x0000F000;
        /** Ixrorio 점검중 */
        public static final int HSP_RESULT_CODE_IXRORIO_INSPECTION = 0x00002004;
        /** 게임 점검중 */
        public static final int HSP_RESULT_CODE_GAME_INSPECTION = 0x00002005;
        /** 플랫폼 점검중 */
        public static final int HSP_RESULT_CODE_PLATFORM_INSPECTION = 0x00002006;
        /** 서비스가 종료되었다. */
        public static final int HSP_RESULT_CODE_SERVICE_CLOSED = 0x0000200C;
        /** 글로벌 클라이언트 퍼블리싱 서버나 글로벌 컨텐츠 서비스 서버와 연결이 불가능 하다. */
        public static final int HSP_RESULT_CODE_CGP_SERVER_RESPONSE_NOT_PROPERLY = 0x00090003;
        /** CGP 서버와 연결하고자 하는 게임에 대한 로그인이 되어 있지 않다. */
        public static final int HSP_RESULT_CODE_CGP_HSP_LOG_IN_REQUIRED = 0x00090002;
        /** 게임 실행에 실패했다. */
        public static final int HSP_RESULT_CODE_CGP_LAUNCHING_FAILED = 0x00090001;
        /** 클라이언트 버전도 안맞으며 / 최신버전이지만 활성화된 버전이 아닌; 패치가 필요한 상태이다. */
        public static final int HSP_RESULT_CODE_CLIENT_VERSION_FAIL = 0x00002002;
        public static final int HSP_RESULT_CODE_CLIENT_LATEST_VERSION_EXIST = 0x00002003;
        /** 게임 정보가 없다. */
        public static final int HSP_RESULT_CODE_GAMEINFO_FAIL = 0x00002001;
        public static final int HSP_RESULT_CODE_RESOURCE_UPDATE_FAIL = 0x00002009;
        /** 차단된 단말로 서비스를 이용할 수 없다. */
        public static final int HSP_RESULT_CODE_BLOCKED_DEVICE = 0x00002007;
        /** 운영자 방침에 의해 실행 불가 하다. */
        public static final int HSP_RESULT_CODE_ADMIN_NOT_LOGINABLE = 0x0000200A;
        /** 운영자 방침에 의해 Play 불가 하다. */
        public static final int HSP_RESULT_CODE_ADMIN_NOT_PLAYABLE = 0x0000200B;
        /** 단말이 서비스가 불가능 하다. */
        public static final int HSP_RESULT_CODE_NOT_USABLE_DEVICE = 0x00002008;
        /** 단말정보가 유효하지 않아 실행이 불가능 하다. */
        public static final int HSP_RESULT_CODE_INVALID_SYSTEM_INFO = 0x8100D000;
        /**허용되지 않은 API 사용이다.*/
        public static final int HSP_RESULT_CODE_INVALID_USING_API= 0x8100B000;
        /**허용되지 않은 API 사용이다.*/
        public static final int HSP_RESULT_CODE_INVALID_USING_LOGIN_API= 0x8100B001;
        /**
         * The 0x81xxxxxx codes have the sign bit set, so as Java ints they are negative. For
         * example, 0x8100C000 is -2130657280. Compare codes with == only, not with < or >, and
         * expect toString to print them as unsigned hex, "8100c000". These codes are distinct from
         * similarly named low-valued ones; for instance, TIME_OUT 0x8100C001 differs from TIMEOUT
         * 0x00001002.
         */
        public static final int HSP_RESULT_CODE_INVALID_ARGUMENT = 0x8100C000;
        /**실행 데이터를 쓸 수 없다.*/
        public static final int HSP_RESULT_CODE_WRITE_AUTH_DATA_FAIL= 0x8100A001;
        /**실행에 필요한 정보가 없다.*/
        public static final int HSP_RESULT_CODE_NOT_EXIST_AUTH_DATA= 0x8100A000;
        /**이전에 실행했던 정보가 없다.*/
        public static final int HSP_RESULT_CODE_INVALID_LAUNCHING_INFO= 0x0000F006;
        /**FirstEnter 여부 check결과 최초접속임을 알린다.*/
        public static final int HSP_RESULT_CODE_CHECKFIRSTENTER = 0x00010005;
        /**멤버와의 관계정보 조회결과 요청정보가 없음을 알린다.*/
        public static final int HSP_RESULT_CODE_CHECKUSERRELATION = 0x0004001B;
        /** Ticket 인증시 오류 */
        public static final int HSP_RESULT_CODE_TICKETAUTH = 0x00010001;
        /** 타임아웃되었다. */
        public static final int HSP_RESULT_CODE_TIME_OUT= 0x8100C001;
        /**기존에 다른 세션으로 로그인한 적이 있다*/
        public static final int HSP_RESULT_CODE_EXIST_SNO= 0x81000002;
        /**존재하지 않는 사용자이거나 탈퇴한 사용자*/
        public static final int HSP_RESULT_CODE_CANNOT_FOUND_ACCOUNT= 0x81000005;
        public static final int HSP_RESULT_CODE_ALREADY_MAPPED_ACCOUNT= 0x81000067;
        /**ID가 서비스에서 이용제한된 사용자*/
        public static final int HSP_RESULT_CODE_ID_WAS_BANNED= 0x81000006;
        /**
         * Each storage code listed below is this value plus 1 to 9. For example, 0x000e0001 is
         * init error and 0x000e0009 is receive error. Storage success is 0, not this value plus 0.
         */
        public static final int HSP_RESULT_CODE_STORAGE_FLAG = 0x000e0000;
        public static final int HSP_RESULT_CODE_STORAGE_INIT_ERR = 0x000e0001;
        /**
         * This is 0, the same as HSP_RESULT_CODE_SUCCESS, so isSuccess() returns true for it.
         */
        public static final int HSP_RESULT_CODE_STORAGE_SUCCESS = 0x00000000;
        public static final int HSP_RESULT_CODE_STORAGE_UNKNOWN = 0x000e0002;
        public static final int HSP_RESULT_CODE_STORAGE_INVALID_PARAMETER = 0x000e0003;
        public static final int HSP_RESULT_CODE_STORAGE_TIMEOUT = 0x000e0004;
        /**글로벌 server commands 에러 No.0005 - Database Execution Error */
        public static final int HSP_RESULT_CODE_STORAGE_DB_EXECUTE_ERR = 0x000e0005;

        public static final int HSP_RESULT_CODE_STORAGE_AUTH_ERR = 0x000e0006;

        public static final int HSP_RESULT_CODE_STORAGE_CONNECT_ERR = 0x000e0007;
        public static final int HSP_RESULT_CODE_STORAGE_SEND_ERR = 0x000e0008;
        public static final int HSP_RESULT_CODE_STORAGE_RECEIVE_ERR = 0x000e0009;
        /**
         * This value, 0x0000F004, differs from HSP_RESULT_CODE_INVALIDPHONENO (0x00030006). The
         * two are not interchangeable in comparisons.
         */
        public static final int HSP_RESULT_CODE_INVALID_PHONENUMBER = 0x0000f004;
        public static final int HSP_RESULT_CODE_CHECKPHONENO = 0x00020021;
        public static final int HSP_RESULT_CODE_GETLOGINNOTICE = 0x00010003;
        public static final int HSP_RESULT_CODE_UPDATEPROFILE = 0x00010002;
        public static final int HSP_RESULT_CODE_PROCESSACHIEVE = 0x00010004;
        public static final int HSP_RESULT_CODE_GETPROFILEFROMSVC = 0x00010006;
        public static final int HSP_RESULT_CODE_UPDATEPROFILERECENTPLAYEDGAME = 0x00010008;
        public static final int HSP_RESULT_CODE_INVALIDTODAYWORD = 0x00020002;
        /**전화번호 길이 오류시 발생되는 서버 리턴 코드이다.*/
        public static final int HSP_RESULT_CODE_LONGPHONENO = 0x00020001;
        /**오늘한마디에 대한 길이 오류 시 발생되는 서버 리턴 코드이다. */
        public static final int HSP_RESULT_CODE_LONGTODAYWORD = 0x0002000F;
        /** 인증번호 요청인자가  잘못되었다.*/
        public static final int HSP_RESULT_CODE_GETSMSCERTNO = 0x00020003;
        /** 프로파일 옵션이 잘못되었다.*/
        public static final int HSP_RESULT_CODE_UPDATEPROFILEOPTION = 0x00020004;
        /** 사용자 닉네임이 유효하지 않거나 사용 가능하지 않다.*/
        public static final int HSP_RESULT_CODE_UPSSETNICKNAME = 0x00020005;
        /**m2 휴대폰 update시 기저장 번호와 일치하지 않는다
                또는 인증받지 않은 번호이다.*/
        public static final int HSP_RESULT_CODE_UPSSETPHONENO = 0x00020006;
        public static final int HSP_RESULT_CODE_UPDATEPRESENCENICKNAME = 0x00020007;
        public static final int HSP_RESULT_CODE_UPDATEPROFILENICKNAME = 0x00020008;
        public static final int HSP_RESULT_CODE_UPDATEPROFILEME2DAYID = 0x00020009;
        public static final int HSP_RESULT_CODE_UPDATEPROFILETODAYWORD = 0x0002000A;
        public static final int HSP_RESULT_CODE_UPDATEACHIEVE = 0x0002000B;
        public static final int HSP_RESULT_CODE_UPDATEPRESENCESERVICENO = 0x0002000D;
        /**닉네임 길이를 초과했다*/
        public static final int HSP_RESULT_CODE_LONGNICKNAME = 0x0002000E;
        public static final int HSP_RESULT_CODE_GETPRESENCE = 0x00020010;
        public static final int HSP_RESULT_CODE_GETPROFILE = 0x00020011;
        public static final int HSP_RESULT_CODE_GETGAMEINFOFORPROFILE = 0x00020012;
        public static final int HSP_RESULT_CODE_GETRELATIONCODE = 0x00020013;
        public static final int HSP_RESULT_CODE_REQMODIFYTODAYWORD = 0x0002001D;
        public static final int HSP_RESULT_CODE_GETACHIEVETOTALPOINT = 0x00020014;
        public static final int HSP_RESULT_CODE_GETGAMEBRIEFLIST = 0x00020015;
        public static final int HSP_RESULT_CODE_GETGAMEDETAIL = 0x00020016;
        public static final int HSP_RESULT_CODE_GETRECENTPLAYEDGAMEINFO = 0x00020017;
        public static final int HSP_RESULT_CODE_GETGAMEUSERDATA = 0x00020018;
        public static final int HSP_RESULT_CODE_SETGAMEUSERDATA = 0x00020019;
        public static final int HSP_RESULT_CODE_UPDATEALLOWEDPHONEBOOK = 0x0002001A;
        public static final int HSP_RESULT_CODE_GETPUNISHEDINFO = 0x0002001C;
        public static final int HSP_RESULT_CODE_REQGETUSERPROFILEBYHNO = 0x0002001E;
        public static final int HSP_RESULT_CODE_GSGETUSERPRESENCELIST = 0x0002001F;
        public static final int HSP_RESULT_CODE_GSSETUSERPRESENCELIST = 0x00020020;
        public static final int HSP_RESULT_CODE_REQMODIFYMOBILEPROFILE = 0x00020022;
        public static final int HSP_RESULT_CODE_UPDATEPRESENCE = 0x00010007;
        /**닉네임이 유효하지 않다*/
        public static final int HSP_RESULT_CODE_INVALIDNICKNAME = 0x0002001B;

        public static final int HSP_RESULT_CODE_UPDATEPROFILEPHONENO = 0x0002000C;
        public static final int HSP_RESULT_CODE_SETBIRTHDATE = 0x00020023;
        public static final int HSP_RESULT_CODE_SETGENDER = 0x00020024;
        public static final int HSP_RESULT_CODE_NOTIFYSYNCMEMBERINFO = 0x00020025;
        public static final int HSP_RESULT_CODE_UPDATEPROFILEIDPID = 0x00020026;
        public static final int HSP_RESULT_CODE_GETPHONENOLIST = 0x00020027;
        public static final int HSP_RESULT_CODE_GETPLAYEDGAMELIST = 0x00020028;
        public static final int HSP_RESULT_CODE_REQFINDPROFILEINFOBYMULTIHID = 0x00020029;
        public static final int HSP_RESULT_CODE_REQFINDPROFILEINFOBYMULTISNO = 0x0002002A;
        public static final int HSP_RESULT_CODE_GETGAMEGENREINFO = 0x0002002B;
        public static final int HSP_RESULT_CODE_GETGAMENOTIFYADDRESS = 0x0002002C;
        public static final int HSP_RESULT_CODE_GETGAMEAPPSTOREURLS = 0x0002002D;
        public static final int HSP_RESULT_CODE_GETGAMEUSERLIST = 0x0002002E;
        public static final int HSP_RESULT_CODE_GETPLAYEDGAMELOG = 0x0002002F;
        public static final int HSP_RESULT_CODE_GETIDPIDONWHITELIST = 0x00020030;
        public static final int HSP_RESULT_CODE_SETIDPID = 0x00020031;

        // message
        public static final int HSP_RESULT_CODE_INSERTSMSRECOMMEND = 0x00030001;
        public static final int HSP_RESULT_CODE_SENDSMS = 0x00030002;
        public static final int HSP_RESULT_CODE_UPDATESMSCERTNO = 0x00030003;
        public static final int HSP_RESULT_CODE_MAXSMSRECOMMEND = 0x00030004 ;
        public static final int HSP_RESULT_CODE_MAKESMSRECOMMENDMSG = 0x00030005 ;
        public static final int HSP_RESULT_CODE_INVALIDPHONENO = 0x00030006;
        /**메시지 종류가 유효하지 않다.*/
        public static final int HSP_RESULT_CODE_INVALIDMESSAGEKIND = 0x00050003;
        public static final int HSP_RESULT_CODE_UPDATENORMALMSGDELETED = 0x00050005;
        public static final int HSP_RESULT_CODE_DELETENORMALRECENTMSG = 0x00050004;
        /**메시지 길이를 초과하였다.*/
        public static final int HSP_RESULT_CODE_LONGMSG = 0x00050012;
        public static final int HSP_RESULT_CODE_GETNEWMSGCOUNT = 0x0005000D;
        public static final int HSP_RESULT_CODE_GETNEWNOTICECOUNT = 0x0005000E;
        public static final int HSP_RESULT_CODE_PAYMENT_APPSTORE_PAYMENT_FAILED = 0x00080015;
        /**
         * Payment Result Code
         *  상대방 서비스를 이용할 수 없음 (네트워크 오류등)
         */
        public static final int HSP_RESULT_CODE_PAYMENT_STOREGATEWAY_UNAVAILABLE = 0x00080011;

        /**
         * Platform Server API 의 결제 구매확정정보 관리 API 결과 에러 코드<br>
         * 결제 서버에 구매 해줘 정보를 전송하다가 에러가 난 경우
         */
        public static final int HSP_RESULT_CODE_PAYMENT_CONFIRM_ORDER_FAIL = 0x00080012;

        /**
         * SKT의 상품 구매 요청 시 타임 아웃. 다시 재 시도가 필요함
         */
        public static final int HSP_RESULT_CODE_PAYMENT_SK_TIMEOUT = 0x00080013;

        /** 정량제 상품 , 정량제가 적용되어 있기 때문에 구매 할 수 없는 상태 */
        public static final int HSP_RESULT_CODE_PAYMENT_USER_NOT_ALLOW_TO_PURCHASE = 0x00080014;
        public static final int HSP_RESULT_CODE_PAYMENT_APPSTORE_UNDER_MAINTENANCE = 0x00080016;

        public static final int HSP_RESULT_CODE_PAYMENT_SHOPSERVER_UNAVAILABLE = 0x00080001;

        /** 결제 SDK 내부 에러 : prepare 요청시 잘못된 상품 아이디로 요청한 경우 */
        public static final int HSP_RESULT_CODE_PAYMENT_PRODUCT_REQUEST_INVALID_IDENTIFIER = 0x00080002;

        public static final int HSP_RESULT_CODE_PAYMENT_INITIALIZE_NOT_PROPERLY = 0x00080003;
        public static final int HSP_RESULT_CODE_PAYMENT_NOT_LOGGED_IN = 0x00080004;
        public static final int HSP_RESULT_CODE_PAYMENT_TRANSACTION_IS_NOT_FINISHED_YET = 0x00080005;

        /**
         * Android SKT Payment 결과 에러 코드<br>
         * 기타 예외 에러 발생시
         */
        public static final int HSP_RESULT_CODE_PAYMENT_SK_UNKNOWN = 0x00080006;

        /**
         * Android SKT Payment 결과 에러 코드<br>
         * 클라이언트가 잘못되어서 결제 실패가 난 경우
         */
        public static final int HSP_RESULT_CODE_PAYMENT_SK_CLIENT_INVALID = 0x00080007;

        /**
         * Android SKT Payment 결과 에러 코드<br>
         * 사용자가 결제를 취소한 경우
         */
        public static final int HSP_RESULT_CODE_PAYMENT_SK_PAYMENT_CANCELLED = 0x00080008;

        /**
         * Android SKT Payment 결과 에러 코드<br>
         * 결제 과정중 SKT 결제 모듈에서 에러가 난 경우
         */
        public static final int HSP_RESULT_CODE_PAYMENT_SK_INVALID = 0x00080009;

        /**
         * Android SKT Payment 결과 에러 코드<br>
         * 현재 단말이 결제 가능하지 않은 경우
         */
        public static final int HSP_RESULT_CODE_PAYMENT_SK_DEVICE_NOT_ALLOWED = 0x00080010;

        //Family 관련
        public static final int HSP_RESULT_CODE_SEARCHMEMBERWITHTYPE = 0x00040001;
        public static final int HSP_RESULT_CODE_SEARCHFOLLOWERS = 0x00040002;
        public static final int HSP_RESULT_CODE_SEARCHNICKINLIST = 0x00040006;
        public static final int HSP_RESULT_CODE_SEARCHNICKINFOLLOWERS = 0x00040007;
        public static final int HSP_RESULT_CODE_INVALIDRELATIONTYPE = 0x0004000A;
        public static final int HSP_RESULT_CODE_GETPROFILELIST = 0x0004000C;
        public static final int HSP_RESULT_CODE_GETPRESENCELIST = 0x0004000E;
        public static final int HSP_RESULT_CODE_DELETEMEMBERLIST = 0x00040010;
        public static final int HSP_RESULT_CODE_GETBRIEFPROFILELIST = 0x00040014;
        public static final int HSP_RESULT_CODE_GETME2DAYIDONWHITELIST = 0x00040015;
        public static final int HSP_RESULT_CODE_GETONLINEUSERLISTNOTINRELATION = 0x00040017;
        public static final int HSP_RESULT_CODE_GETRANKINGLISTNOTINRELATION = 0x00040018;
        public static final int HSP_RESULT_CODE_SEARCHTOOLONGWORD = 0x00040019;
        public static final int HSP_RESULT_CODE_GETRELATIONCOUNT = 0x0004001A;
        public static final int HSP_RESULT_CODE_GETFRIENDINFOLIST = 0x0004001C;
        public static final int HSP_RESULT_CODE_GETGAMEWHITELIST = 0x0004001D;
        /**최대 인원을 초과하였다.*/
        public static final int HSP_RESULT_CODE_MAXINRELATION = 0x00040012;
        public static final int HSP_RESULT_CODE_NOADDINRELATION = 0x00040013;
        public static final int HSP_RESULT_CODE_SEARCHNICKNAME = 0x00040005;
        public static final int HSP_RESULT_CODE_SEARCHID = 0x00040004;
        /** 그룹서비스가 유효하지 않은 유저리스트 요청 */
        public static final int HSP_RESULT_CODE_INVALIDUSERCOUNT = 0x0004000B;
        public static final int HSP_RESULT_CODE_TOOMANYPARAMETERS =0x00040016;
         //LINE  관련 에러
        public static final int HSP_RESULT_CODE_LINE_A2A_LOGIN_FAIL = 0x0000F101;

        // me2day 관련 에러
        public static final int HSP_RESULT_CODE_ME2DAY_GETAUTHURLFAILED = 0x10010001;
        public static final int HSP_RESULT_CODE_ME2DAY_GETFULLAUTHTOKENFAILED = 0x10010002;
        public static final int HSP_RESULT_CODE_ME2DAY_GETFRIENDSFAILED = 0x10010003;
        public static final int HSP_RESULT_CODE_ME2DAY_GETPROFILEFAILED = 0x10010004;
        public static final int HSP_RESULT_CODE_ME2DAY_CREATEPOSTFAILED = 0x10010005;
        /**
         * This has the same value as HSP_RESULT_CODE_ME2DAY_CREATEPOSTFAILED, 0x10010005. A result
         * carrying that code cannot tell the two apart, and a switch over both constants will not
         * compile.
         */
        public static final int HSP_RESULT_CODE_UILAUNCHER_ = 0x10010005;

        /** 사용자 id 차단 당함*/
        public static final int HSP_RESULT_CODE_BLOCKEDUSER = 0x00050010;
        public static final int HSP_RESULT_CODE_BLACKLISTUSER = 0x00050011;
        // Ranking Code 반환
        public static final int HSP_RESULT_CODE_GETRANKINGSCHEMALIST = 0x00070002;
        public static final int HSP_RESULT_CODE_GETMAINRANKINGFORGAME = 0x00070003;
        public static final int HSP_RESULT_CODE_GETRANKINGBYIDLIST = 0x00070004;
        public static final int HSP_RESULT_CODE_GETGROUPRANKINGLIST = 0x00070006;
        public static final int HSP_RESULT_CODE_GETRANKINGBYID = 0x00070007;
        public static final int HSP_RESULT_CODE_GETRANKINGLISTONUSER = 0x00070008;
        public static final int HSP_RESULT_CODE_GETFRIENDRANKINGLIST = 0x0007000A;
        /** set ranking 실패 **/
        public static final int HSP_RESULT_CODE_SETRANKING = 0x00070001 ;
        /** default ranking 실패 */
        public static final int HSP_RESULT_CODE_GETDEFAULTRANKING = 0x00070009;
        /** rankingschema가 없다. */
        public static final int HSP_RESULT_CODE_NORANKINGSCHEMA = 0x0007000B;
        /** wrong ranking input */
        public static final int HSP_RESULT_CODE_WRONGRANKINGINPUT = 0x0007000C;
        public static final int HSP_RESULT_CODE_GETACHIEVEINFOLIST = 0x00060001;
        public static final int HSP_RESULT_CODE_CHECKIFISMEMBER = 0x00040011;
        public static final int HSP_RESULT_CODE_GETNOTIMSGLIST = 0x00050002;
        public static final int HSP_RESULT_CODE_GETNORMALMSGLIST = 0x00050001;
        public static final int HSP_RESULT_CODE_INSERTMSGINBOX = 0x00050006;
        /**서버에 푸시를 전송한다.*/
        public static final int HSP_RESULT_CODE_SENDSERVERPUSH = 0x00050008;
        public static final int HSP_RESULT_CODE_UPDATEMSGINRECENTBOX = 0x00050007;
        public static final int HSP_RESULT_CODE_GETNORMALMSGDETAILLIST = 0x00050009;
        public static final int HSP_RESULT_CODE_GETNOTIMSGDETAILLIST = 0x0005000A;
        public static final int HSP_RESULT_CODE_UPDATEMSGREADLOG = 0x0005000B;
        /**메시지 조회시 사용할 로그를 조회한다.*/
        public static final int HSP_RESULT_CODE_GETMSGREADLOG = 0x0005000C;
        public static final int HSP_RESULT_CODE_GETRANKINGLIST = 0x00070005;
        public static final int HSP_RESULT_CODE_SENDRECOMMENDEMAIL = 0x00030007;
        /** URL 스키마 정보 없음 */
        public static final int HSP_RESULT_CODE_INVALID_NOTICE_URL = 0x0000F005;
    }
}

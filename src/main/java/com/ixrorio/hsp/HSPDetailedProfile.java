package com.ixrorio.hsp;

import com.ixrorio.hsp.core.HSPServiceDomain;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.contact.Contact;
import com.ixrorio.hsp.util.contact.ContactProvider;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Wrapper class for HSP detailed profile information.<br>
 * <br>
 * This object cannot be constructed directly outside of this package.<br>
 * <br>
 */
public final class HSPDetailedProfile {

    private static final String TAG = "HSPDetailedProfile";
    
    /**
     * Wrapper for the relationship between members.
     */
    public static enum HSPRelationType {
        /** No relationship */
        HSP_RELATIONTYPE_NONE((byte)0x0),
        /** Members in a following relationship */
        HSP_RELATIONTYPE_FOLLOW((byte)0x1),
        /** Members in a blocked relationship */
        HSP_RELATIONTYPE_BLOCK((byte)0x2);

        /**
         * Written to the cache's relationTypeFromMe and relationTypeToMe columns, so renumbering
         * changes how stored rows read back.
         */
        private byte value;

        byte getValue() {
            return this.value;
        }
        
        HSPRelationType(byte value) {
            this.value = value;
        }
    }
    
    /**
     * Wrapper for member's gender information.
     */
    public static enum HSPGender {
        /** Unknown gender */
        HSP_GENDER_UNKNOWN(""),
        /** Male */
        HSP_GENDER_MALE("M"),
        /** Female */
        HSP_GENDER_FEMALE("F");
        
        /**
         * Written to the cache's gender column and matched without regard to case on load; any
         * other stored text reads back as HSP_GENDER_UNKNOWN.
         */
        private String value;
        
        String getValue() {
            return this.value;
        }
        
        HSPGender(String value) {
            this.value = value;
        }
    };

    /**
     * Wrapper for punishment type information.
     */
    public static enum HSPPunishmentType {
        /** Today's words punishment */
        HSP_PUNISHTYPE_TODAYWORDS("todayWord"),
        /** Profile image punishment */
        HSP_PUNISHTYPE_PROFILEIMAGE("photo");
        
        private String value;
        
        String getValue() {
            return this.value;
        }
        
        HSPPunishmentType(String value) {
            this.value = value;
        }
    }
    
    /**
     * Wrapper for ID Provider code information.
     */
    public static enum HSPIDPCode {
        /** Me2Day */
        HSP_IDP_ME2DAY("me2day"),
        /** Twitter */
        HSP_IDP_TWITTER("twitter"),
        /** Facebook */
        HSP_IDP_FACEBOOK("facebook");
        
        private String value;
        
        /**
         * Returns the lowercase provider string, which toString() uses as the label in
         * "IdpID(...)".
         */
        public String getName() {
            return this.value;
        }
        
        HSPIDPCode(String value) {
            this.value = value;
        }
    }
    
    /**
     * One entry per punishment type; mCount and mReleaseDate are returned by getPunishmentCount()
     * and getPunishmentEndDate().
     */
    static class HSPPunishmentInfo {
        HSPPunishmentType mType;
        int mCount;
        Date mReleaseDate;
    }
    
    /**
     * One entry per ID provider; a missing entry is read as exposed with a null ID.
     */
    static class HSPIDPInfo {
        HSPIDPCode mCode;
        boolean mExposeID;
        String mIDPID;
    }
    
    /**
     * Package-private so HSPDetailedProfileCache can fill these fields directly when it rebuilds a
     * profile from a row.
     */
    long             mMemberNo;
    boolean          mIsAdmin;
    HSPRelationType  mRelationTypeFromMe;
    HSPRelationType  mRelationTypeToMe;
    boolean          mIsNicknameChanged;
    HSPGender        mGender;
    int              mAge;
    boolean          mExposeAge;
    boolean          mExposeGender;
    String           mTodayWords;
    /**
     * Both maps must be non-null before any lookup getter runs; the cache sets them to empty maps
     * on load.
     */
    Map<HSPPunishmentType, HSPPunishmentInfo> mPunishmentInfoMap;
    Map<HSPIDPCode, HSPIDPInfo> mIDPInfoMap;
    List<Integer>    mPlayedGameNoList;
    String           mGameUserData;
    /**
     * Passed to the contact search in loadNameInAddressBook() and written to the cache's phoneNo
     * column.
     */
    String           mPhoneNo;         // Do not expose for public usage.

    /**
     * Package-private so only this package can build profiles.
     */
    HSPDetailedProfile() {
    }

    /**
     * Returns true if the user is an administrator.<br>
     * <br>
     *
     * @return boolean - True if the user is an administrator.<br>
     */
    public boolean isAdmin() {
        return this.mIsAdmin;
    }

    /**
     * Function to get the relationship of the user based on the me.<br>
     * <br>
     *
     * @return Returns {@link HSPDetailedProfile.HSPRelationType HSPRelationType}<br>
     */
    public HSPRelationType getRelationTypeFromMe() {
        return this.mRelationTypeFromMe;
    }

    /**
     * Function to get the user's relationship based on me<br>
     * <br>
     *
     * @return Returns {@link HSPDetailedProfile.HSPRelationType HSPRelationType}<br>
     */
    public HSPRelationType getRelationTypeToMe() {
        return this.mRelationTypeToMe;
    }

    /**
     * Returns true if the user has changed his nickname.<br>
     * <br>
     *
     * @return boolean - true if the user has changed nicknames.<br>
     */
    public boolean isNicknameChanged() {
        return this.mIsNicknameChanged;
    }

    /**
     * Gets the user's age.<br>
     * <br>
     *
     * @return int - User's age, or -1 if the age is not exposed and the profile is not the current member's.<br>
     */
    public int getAge() {
        // The current member always sees their own age. Because the cache stores getAge(), another
        // member's hidden age is saved as -1.
        if( this.mExposeAge || HSPCore.getInstance().getMemberNo() == this.mMemberNo ) {
            return this.mAge;            
        }
        return -1;
    }

    /**
     * Gets the user's gender.<br>
     * <br>
     *
     * @return {@link HSPDetailedProfile.HSPGender HSPGender} 
     *  - User's gender, or HSP_GENDER_UNKNOWN if the gender is not exposed and the profile is not the current member's.<br>
     */
    public HSPGender getGender() {
        // As with age, a hidden gender of another member is returned and cached as
        // HSP_GENDER_UNKNOWN, which has the empty value.
        if( this.mExposeGender || HSPCore.getInstance().getMemberNo() == this.mMemberNo ) {
            return this.mGender;            
        }
        return HSPGender.HSP_GENDER_UNKNOWN;
    }

    /**
     * Gets the user's today's word.<br>
     * <br>
     *
     * @return String - User's today's word.<br>
     */
    public String getTodayWords() {
        return this.mTodayWords;
    }

    /**
     * Function to determine whether to provide information about the disclosure of user age.<br>
     * <br>
     *
     * @return boolean (true : user age exposure / false : No age exposure)<br>
     */
    public boolean isAgeExposed() {
        return this.mExposeAge;
    }

    /**
     * Function to determine whether to provide information about whether the user sex is exposed.<br>
     * <br>
     *
     * @return true:gender disclosed/false:gender not disclosed<br>
     */
    public boolean isGenderExposed() {
        return this.mExposeGender;
    }

    /**
     * Function to get the punishment type count.<br>
     * <br>
     *
     * @param type punishment type(refer to HSPDetailedProfile.HSPPunishmentType)<br>
     * @return int (Return is the number of penalties recorded for the user.)<br>
     */
    public int getPunishmentCount(HSPPunishmentType type) {
    	// A type with no entry counts as 0 punishments.
    	HSPPunishmentInfo punishmentInfo = mPunishmentInfoMap.get(type);
    	return (punishmentInfo != null) ? punishmentInfo.mCount : 0;
    }

    /**
     * Function to get the end date of the punishment type.<br>
     * <br>
     * @param type punishment type(refer to HSPDetailedProfile.HSPPunishmentType)<br>
     * @return Date (user punishment type expiration date)<br>
     */
    public Date getPunishmentEndDate(HSPPunishmentType type) {
    	HSPPunishmentInfo punishmentInfo = mPunishmentInfoMap.get(type);
    	// A type with no entry has no end date, so null is returned.
    	return (punishmentInfo != null) ? punishmentInfo.mReleaseDate : null;
    }
    
    /**
     * True if display ID information that represents a member of IDP<br>
     * Returns true when no information exists for the given IDP.<br>
     * <br>
     * @param code Type of IDP (refer to HSPDetailedProfile.HSPIDPCode)<br>
     * @return boolean (Display IDP ID information or not)<br>
     */
    public boolean isIdpIDExposed(HSPIDPCode code) {
    	HSPIDPInfo idpInfo = mIDPInfoMap.get(code);
    	return (idpInfo != null) ? idpInfo.mExposeID : true;
    }

    /**
     * Gets a user ID which shows that IDP.<br>
     * <br>
     * @param code Specifies an IDP type (refer to HSPDetailedProfile.HSPIDPCode)<br>
     * @return String (ID information of IDP represented by a user, or null if none)<br>
     */
    public String getIdpID(HSPIDPCode code) {
    	HSPIDPInfo idpInfo = mIDPInfoMap.get(code);
    	return (idpInfo != null) ? idpInfo.mIDPID : null;
    }
    
    /**
     * Function to get a list containing the type of game that is represented by the user.<br>
     * <br>
     * @return List<Integer> (A list of game type number played by member)<br>
     */
    public List<Integer> getPlayedGameNoList() {
        return mPlayedGameNoList;
    }
    
    /**
     * Function to get the user data.<br>
     * <br>
     * @return String (Game-specific user data)<br>
     */
    public String getGameUserData() {
        return mGameUserData;
    }

    /**
     * Callback interface of loadNameInAddressBook() API.<br>
     */
    public interface HSPLoadNameInAddressBookCB {
        void onNameLoad(String name, HSPResult result);
    }
    
    /**
     * Function to get the user's name in Address Book.<br>
     * <br>
     *  This method searches the Address Book for a contact matching the detailed profile user's phone number.<br>
     *  On LINE game service domains the callback receives an unsupported service domain error.<br>
     * <br>
     * @param callback Callback to search a user who is in the address book.<br>
     */
    public void loadNameInAddressBook(final HSPLoadNameInAddressBookCB callback) {
        Log.i(TAG, "loadNameInAddressBook()");

        // On LINE game domains no contact search is made; the error goes to the callback on the UI
        // thread.
        if( HSPServiceDomain.isLineGame() ) {
            // With a null callback this path does nothing and returns.
            if( callback != null ) {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String errorMessage = "Unsupported service domain : " + HSPServiceDomain.getServiceDomain();
                        callback.onNameLoad(null, HSPResult.getResult(
                                "SERVICEDOMAIN",
                                HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN,
                                errorMessage));
                    }
                } );
            }
            return;
        }

        // The result is handed to the callback from inside the search callback and is not reposted
        // to the UI thread here.
        ContactProvider.searchContacWithtEncryptPhoneNo(mPhoneNo, new ContactProvider.SearchContactCB() {
            @Override
            public void onSearchContact(Contact contact, HSPResult result) {
                String name = null;
                // With no matching contact the name stays null, but the search result is still
                // passed through.
                if( contact != null ) {
                    name = contact.getName();
                }

                if( callback != null ) {
                    callback.onNameLoad(name, result);
                }
            }
        });
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HSPDetailedProfile [MemberNo=");
        sb.append(mMemberNo);
        sb.append(", IsAdmin=");
        sb.append(mIsAdmin);
        sb.append(", RelationTypeFromMe=");
        sb.append(mRelationTypeFromMe);
        sb.append(", RelationTypeToMe=");
        sb.append(mRelationTypeToMe);
        sb.append(", IsNicknameChanged="); 
        sb.append(mIsNicknameChanged);
        // Age and gender appear only when exposed, even when the profile is the current member's.
        if( mExposeAge ) {
            sb.append(", Age=");
            sb.append(mAge);
        }
        if( mExposeGender ) {
            sb.append(", Gender=");
            sb.append(mGender);
        }
        sb.append(", TodayWords=");
        sb.append(mTodayWords);

        sb.append(", PunishmentInfoMap=");
        sb.append(mPunishmentInfoMap);

        // An IDP with no entry counts as exposed, so it prints as "=null".
        if( isIdpIDExposed(HSPIDPCode.HSP_IDP_FACEBOOK) ) {
	        sb.append(", IdpID(" + HSPIDPCode.HSP_IDP_FACEBOOK.getName() + ")=");
	        sb.append(getIdpID(HSPIDPCode.HSP_IDP_FACEBOOK));
        }
        if( isIdpIDExposed(HSPIDPCode.HSP_IDP_ME2DAY) ) {
	        sb.append(", IdpID(" + HSPIDPCode.HSP_IDP_ME2DAY.getName() + ")=");
	        sb.append(getIdpID(HSPIDPCode.HSP_IDP_ME2DAY));
        }
        if( isIdpIDExposed(HSPIDPCode.HSP_IDP_TWITTER) ) {
	        sb.append(", IdpID(" + HSPIDPCode.HSP_IDP_TWITTER.getName() + ")=");
	        sb.append(getIdpID(HSPIDPCode.HSP_IDP_TWITTER));
        }
        sb.append(", PlayedGameNoList=");
        sb.append(mPlayedGameNoList);
        sb.append(", GameUserData=");
        sb.append(mGameUserData);
        sb.append(", PhoneNo=");
        sb.append(mPhoneNo);
        sb.append("]");
        return sb.toString();
    }

}

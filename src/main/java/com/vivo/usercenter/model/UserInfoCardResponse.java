/*
 * Models the user card floor. Gson fills the basic profile from the data key into DataBean, while
 * the achievement and member header objects have no SerializedName and are held beside it through
 * their own setters. UserAchievement is also the payload type of UserAchievementResponse, so an
 * object read from that response can be attached here. Its getVdiamonds turns a stored count of
 * hundredths into display text, and it is the only accessor here that does more than return its
 * field.
 */
package com.vivo.usercenter.model;

import com.google.gson.annotations.SerializedName;

public class UserInfoCardResponse extends BaseHomeFloorResponse {

    /**
     * Has no SerializedName, so it stays null until setUserAchievement assigns it, unless the JSON
     * carries the key mUserAchievement itself.
     */
    private UserAchievement mUserAchievement;
    /**
     * Like the achievement field, it is not tied to the data key and stays null until
     * setMemberHeader assigns it or the JSON carries the key mMemberHeader.
     */
    private MemberHeaderResponse.MemberHeader mMemberHeader;
    //基本信息
    @SerializedName("data")
    private DataBean mData;

    public MemberHeaderResponse.MemberHeader getMemberHeader() {
        return mMemberHeader;
    }

    public void setMemberHeader(MemberHeaderResponse.MemberHeader memberHeader) {
        mMemberHeader = memberHeader;
    }

    public UserAchievement getUserAchievement() {
        return mUserAchievement;
    }

    public void setUserAchievement(UserAchievement userAchievement) {
        mUserAchievement = userAchievement;
    }

    /**
     * Null when the response carries no data object; the achievement and header getters do not
     * depend on it.
     */
    public DataBean getData() {
        return mData;
    }

    public void setData(DataBean data) {
        mData = data;
    }

    /**
     * Each String field is null when its key is absent, and the two ints read 0. A missing
     * officialAccount or outAccount therefore cannot be told apart from an explicit 0.
     */
    public static class DataBean {

        @SerializedName("name")
        private String mName;
        /**
         * phonenum and encryptPhone, like email and encryptEmail, are separate keys; no accessor
         * derives one from the other.
         */
        @SerializedName("phonenum")
        private String mPhonenum;
        @SerializedName("encryptPhone")
        private String mEncryptPhone;
        @SerializedName("email")
        private String mEmail;
        @SerializedName("encryptEmail")
        private String mEncryptEmail;
        @SerializedName("regionCode")
        private String mRegionCode;
        /**
         * name and nickname are distinct keys, and nothing here falls back from one to the other
         * when one is null.
         */
        @SerializedName("nickname")
        private String mNickname;
        @SerializedName("avatar")
        private String mAvatar;
        @SerializedName("avatarFrame")
        private String mAvatarFrame;
        @SerializedName("backgroundWall")
        private String mBackgroundWall;
        @SerializedName("colorMode")
        private String mColorMode;
        @SerializedName("officialAccount")
        private int mOfficialAccount;
        @SerializedName("outAccount")
        private int mOutAccount;
        @SerializedName("officialAvatarFrameUrl")
        private String mOfficialAvatarFrameUrl;
        @SerializedName("signature")
        private String mSignature;

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            this.mName = name;
        }

        public String getPhonenum() {
            return mPhonenum;
        }

        public void setPhonenum(String phonenum) {
            this.mPhonenum = phonenum;
        }

        public String getEncryptPhone() {
            return mEncryptPhone;
        }

        public void setEncryptPhone(String encryptPhone) {
            this.mEncryptPhone = encryptPhone;
        }

        public String getEmail() {
            return mEmail;
        }

        public void setEmail(String email) {
            this.mEmail = email;
        }

        public String getEncryptEmail() {
            return mEncryptEmail;
        }

        public void setEncryptEmail(String encryptEmail) {
            this.mEncryptEmail = encryptEmail;
        }

        public String getRegionCode() {
            return mRegionCode;
        }

        public void setRegionCode(String regionCode) {
            this.mRegionCode = regionCode;
        }

        public String getNickname() {
            return mNickname;
        }

        public void setNickname(String nickname) {
            this.mNickname = nickname;
        }

        public String getAvatar() {
            return mAvatar;
        }

        public void setAvatar(String avatar) {
            this.mAvatar = avatar;
        }

        public String getAvatarFrame() {
            return mAvatarFrame;
        }

        public void setAvatarFrame(String avatarFrame) {
            this.mAvatarFrame = avatarFrame;
        }

        public String getBackgroundWall() {
            return mBackgroundWall;
        }

        public void setBackgroundWall(String backgroundWall) {
            this.mBackgroundWall = backgroundWall;
        }

        public String getColorMode() {
            return mColorMode;
        }

        public void setColorMode(String colorMode) {
            this.mColorMode = colorMode;
        }

        public int getOfficialAccount() {
            return mOfficialAccount;
        }

        public void setOfficialAccount(int officialAccount) {
            this.mOfficialAccount = officialAccount;
        }

        public int getOutAccount() {
            return mOutAccount;
        }

        public void setOutAccount(int outAccount) {
            this.mOutAccount = outAccount;
        }

        public String getOfficialAvatarFrameUrl() {
            return mOfficialAvatarFrameUrl;
        }

        public void setOfficialAvatarFrameUrl(String officialAvatarFrameUrl) {
            this.mOfficialAvatarFrameUrl = officialAvatarFrameUrl;
        }

        public String getSignature() {
            return mSignature;
        }

        public void setSignature(String signature) {
            this.mSignature = signature;
        }
    }

    /**
     * Points, flags and counts are ints that read 0 when their key is missing; URLs and names are
     * Strings that read null. Only mVdiamonds is reshaped on the way out.
     */
    public static class UserAchievement {
        @SerializedName("points")
        private int mPoints;
        @SerializedName("checkInPoints")
        private int mCheckInPoints;
        /**
         * Stored as the raw integer from the JSON, a count of hundredths. The getter below returns
         * text rather than this value.
         */
        @SerializedName("vdiamonds")
        private int mVdiamonds;
        @SerializedName("checkinFlag")
        private int mCheckinFlag;
        @SerializedName("pointBalanceUrl")
        private String mPointBalanceUrl;
        @SerializedName("pointCheckinUrl")
        private String mPointCheckinUrl;
        @SerializedName("checkInGift")
        private int mCheckInGift;
        @SerializedName("vdiamondsUrl")
        private String mVdiamondsUrl;
        @SerializedName("member")
        private int mMember;
        @SerializedName("memberEps")
        private int mMemberEps;//成长值
        @SerializedName("memberLevel")
        private int mMemberLevel;
        @SerializedName("memberLevelName")
        private String mMemberLevelName;
        @SerializedName("memberLevelAvatar")
        private String mMemberLevelAvatar;
        @SerializedName("memberUrl")
        private String mMemberUrl;
        @SerializedName("game")
        private int mGame;
        @SerializedName("gameVip")
        private String mGameVip;
        @SerializedName("gameUrl")
        private String mGameUrl;
        @SerializedName("video")
        private int mVideo;
        @SerializedName("music")
        private int mMusic;

        public int getPoints() {
            return mPoints;
        }

        public void setPoints(int points) {
            mPoints = points;
        }

        public int getCheckInPoints() {
            return mCheckInPoints;
        }

        public void setCheckInPoints(int checkInPoints) {
            mCheckInPoints = checkInPoints;
        }

        /**
         * Divides by 100 in float and drops the decimal part when it is zero. Examples: 300 gives
         * 3.0f, its int part 3 matches, so the result is "3"; 250 gives 2.5f, so "2.5"; 0 gives
         * "0"; -150 gives -1.5f, which the cast truncates to -1, and the nonzero difference -0.5
         * gives "-1.5". The getter returns a String while setVdiamonds takes the raw int, so the
         * getter's output cannot be fed back to the setter.
         */
        public String getVdiamonds() {
            // 以百分之一为单位，整数值时不显示小数
            float result = (float) mVdiamonds / 100;
            // The cast truncates toward zero, and that is what lets the subtraction below test for
            // a fractional part.
            int d = (int) result;
            // The exact comparison holds for multiples of 100 because the float quotient is then
            // exactly whole. Above 2^24 (16777216), the int-to-float cast itself rounds, so the
            // text can differ in the last hundredth.
            if (result - d == 0.0f) {
                return Integer.toString(d);
            } else {
                // Float.toString prints the shortest digits that identify the float, so 7 gives
                // "0.07". Scientific notation cannot appear here: non-whole results stay far below
                // 10^7, and the smallest nonzero magnitude is 0.01.
                return Float.toString(result);
            }
        }

        /**
         * Takes the raw hundredths count, for example 250 for a displayed "2.5".
         */
        public void setVdiamonds(int vdiamonds) {
            mVdiamonds = vdiamonds;
        }

        public int getCheckinFlag() {
            return mCheckinFlag;
        }

        public void setCheckinFlag(int checkinFlag) {
            mCheckinFlag = checkinFlag;
        }

        public String getPointBalanceUrl() {
            return mPointBalanceUrl;
        }

        public void setPointBalanceUrl(String pointBalanceUrl) {
            mPointBalanceUrl = pointBalanceUrl;
        }

        public String getPointCheckinUrl() {
            return mPointCheckinUrl;
        }

        public void setPointCheckinUrl(String pointCheckinUrl) {
            mPointCheckinUrl = pointCheckinUrl;
        }

        public int getCheckInGift() {
            return mCheckInGift;
        }

        public void setCheckInGift(int checkInGift) {
            mCheckInGift = checkInGift;
        }

        public String getVdiamondsUrl() {
            return mVdiamondsUrl;
        }

        public void setVdiamondsUrl(String vdiamondsUrl) {
            mVdiamondsUrl = vdiamondsUrl;
        }

        public int getMember() {
            return mMember;
        }

        public void setMember(int member) {
            mMember = member;
        }

        public int getMemberEps() {
            return mMemberEps;
        }

        public void setMemberEps(int memberEps) {
            mMemberEps = memberEps;
        }

        public int getMemberLevel() {
            return mMemberLevel;
        }

        public void setMemberLevel(int memberLevel) {
            mMemberLevel = memberLevel;
        }

        public String getMemberLevelName() {
            return mMemberLevelName;
        }

        public void setMemberLevelName(String memberLevelName) {
            mMemberLevelName = memberLevelName;
        }

        public String getMemberLevelAvatar() {
            return mMemberLevelAvatar;
        }

        public void setMemberLevelAvatar(String memberLevelAvatar) {
            mMemberLevelAvatar = memberLevelAvatar;
        }

        public String getMemberUrl() {
            return mMemberUrl;
        }

        public void setMemberUrl(String memberUrl) {
            mMemberUrl = memberUrl;
        }

        public int getGame() {
            return mGame;
        }

        public void setGame(int game) {
            mGame = game;
        }

        public String getGameVip() {
            return mGameVip;
        }

        public void setGameVip(String gameVip) {
            mGameVip = gameVip;
        }

        public String getGameUrl() {
            return mGameUrl;
        }

        public void setGameUrl(String gameUrl) {
            mGameUrl = gameUrl;
        }

        public int getVideo() {
            return mVideo;
        }

        public void setVideo(int video) {
            mVideo = video;
        }

        public int getMusic() {
            return mMusic;
        }

        public void setMusic(int music) {
            mMusic = music;
        }
    }
}

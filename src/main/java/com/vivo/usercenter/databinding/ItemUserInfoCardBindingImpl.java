/*
 * Binds a user-info card layout to four LiveData sources (achievement figures, member header, user
 * profile, check-in background) and one background click listener, filling text, colors, images,
 * visibility and jump targets on the card's views. Each setter registers its LiveData, sets a bit
 * in a shared dirty mask and asks for a rebind, and later LiveData value changes reach
 * onFieldChange, which sets the same bit. executeBindings takes and clears the mask under the
 * lock, recomputes only the sections whose bits are set and writes them to the views. Clicks on
 * the avatar, V tag, avatar frame and nickname go through numbered callbacks to
 * _internalCallbackOnClick, which opens deep links.
 */
package com.vivo.usercenter.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.vivo.usercenter.R;
import com.vivo.usercenter.generated.callback.OnClickListener;
import com.vivo.usercenter.help.DeepLinkHelper;
import com.vivo.usercenter.model.MemberHeaderResponse;
import com.vivo.usercenter.model.UserInfoCardResponse;
import com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter;
import com.vivo.usercenter.ui.widget.imageview.CircleImageView;

import java.util.List;

/**
 * Implements OnClickListener.Listener so the four callback objects built in the constructor can
 * hand each click back to _internalCallbackOnClick with the number they were created with.
 */
public class ItemUserInfoCardBindingImpl extends ItemUserInfoCardBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = (ViewDataBinding.IncludedLayouts) null;
    /**
     * Views that need an id lookup but receive no bound values; mapBindings places them at slots
     * 23 and 24 of the 25-slot bindings array, and the constructor passes those slots to the
     * superclass unchanged.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Dirty mask of pending work: bit 0 achievement, bit 1 member header, bit 2 user info, bit 3
     * check-in background, bit 4 background click, bit 5 full rebind. Higher bits are only ever
     * added to the local copy inside executeBindings, never stored here.
     */
    private long mDirtyFlags;
    /**
     * Second dirty word; only the constructor and invalidateAll write it, while executeBindings
     * reads and clears it and works with its own local copy, dirtyFlags1.
     */
    private long mDirtyFlags_1;
    /**
     * Views with no public field on the superclass: the root, the background-wall image, the
     * privileges count text and the two check-in labels that executeBindings shows or hides.
     */
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView17;
    private final TextView mboundView8;
    private final TextView mboundView9;
    /**
     * Click callbacks whose numbers decide the branch in _internalCallbackOnClick: 1 avatar, 2 V
     * tag, 3 avatar frame, 4 nickname. They are created once and attached only during a full
     * rebind.
     */
    private final View.OnClickListener mCallback30;
    private final View.OnClickListener mCallback28;
    private final View.OnClickListener mCallback31;
    private final View.OnClickListener mCallback29;

    static {
        // Slot numbers here must match the indexes the private constructor reads from the bindings
        // array, or the wrong view would be cast for avatarContainer and endPlaceholder.
        sViewsWithIds.put(R.id.avatar_container, 23);
        sViewsWithIds.put(R.id.end_placeholder, 24);
    }

    /**
     * Builds the bindings array by walking the inflated view tree into 25 slots, then delegates to
     * the private constructor that casts each slot.
     */
    public ItemUserInfoCardBindingImpl(DataBindingComponent databindingcomponent, View view) {
        this(databindingcomponent, view, (Object[])ViewDataBinding.mapBindings(databindingcomponent, view, 25, sIncludes, sViewsWithIds));
    }

    /**
     * The count 4 given to the superclass is the number of observable slots, matching indexes 0 to
     * 3 used by updateLiveDataRegistration in the four LiveData setters.
     */
    private ItemUserInfoCardBindingImpl(DataBindingComponent databindingcomponent, View view, Object bindings[]) {
        super(databindingcomponent, view, 4, (CircleImageView)bindings[2], (ConstraintLayout)bindings[23], (ImageView)bindings[4], (CircleImageView)bindings[3], (ConstraintLayout)bindings[6], (ImageView)bindings[7], (ImageView)bindings[14], (TextView)bindings[15], (View)bindings[24], (TextView)bindings[10], (TextView)bindings[11], (TextView)bindings[5], (ImageView)bindings[18], (ImageView)bindings[22], (ImageView)bindings[20], (ImageView)bindings[21], (ImageView)bindings[19], (ImageView)bindings[16], (TextView)bindings[12], (TextView)bindings[13]);
        // Both words are set to all ones first, but invalidateAll at the end of the constructor
        // overwrites them, so the first pass runs with just the full-rebind bit.
        mDirtyFlags = -1L;
        mDirtyFlags_1 = -1L;
        // Clearing each view's tag removes the marker mapBindings relied on to find it, so the
        // tags are free for other use.
        avatar.setTag(null);
        avatarFrame.setTag(null);
        avatarVTag.setTag(null);
        checkInContainer.setTag(null);
        checkInIcon.setTag(null);
        coupons.setTag(null);
        couponsSummary.setTag(null);
        integral.setTag(null);
        integralSummary.setTag(null);
        itemUserNickname.setTag(null);
        mboundView0 = (ConstraintLayout)bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ImageView)bindings[1];
        mboundView1.setTag(null);
        mboundView17 = (TextView)bindings[17];
        mboundView17.setTag(null);
        mboundView8 = (TextView)bindings[8];
        mboundView8.setTag(null);
        mboundView9 = (TextView)bindings[9];
        mboundView9.setTag(null);
        memberAccount.setTag(null);
        memberCloud.setTag(null);
        memberGame.setTag(null);
        memberMusic.setTag(null);
        memberVideo.setTag(null);
        userCardPrivileges.setTag(null);
        vDiamonds.setTag(null);
        vDiamondsSummary.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(view);
        // The number passed here is the sourceId later seen by _internalCallbackOnClick.
        mCallback30 = new OnClickListener(this, 3);
        mCallback28 = new OnClickListener(this, 1);
        mCallback31 = new OnClickListener(this, 4);
        mCallback29 = new OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Requests a complete rebind: bit 5 is part of every section mask in executeBindings (0x21,
     * 0x22, 0x24, 0x28, 0x30, 0x20), so every section is recomputed and every view rewritten.
     */
    public void invalidateAll() {
        synchronized (this)
        {
            // Assigns rather than ORs, so any section bits already pending are dropped; bit 5
            // covers them anyway.
            mDirtyFlags = 32L;
            mDirtyFlags_1 = 0L;
        }
        requestRebind();
    }

    /**
     * Reports true while either dirty word has any bit set, meaning a bind pass has been requested
     * but executeBindings has not yet cleared the words.
     */
    public boolean hasPendingBindings() {
        synchronized (this)
        {
            if (mDirtyFlags == 0L && mDirtyFlags_1 == 0L) {
                return false;
            }
            return true;
        }
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * declare, so a caller can tell the variable was not applied. Each id matches the one the
     * setter passes to notifyPropertyChanged.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean flag = true;
        if (45 == variableId) {
            setUserAchievement((MutableLiveData)variable);
        } else
        if (4 == variableId) {
            setBackgroundClick((android.view.View.OnClickListener)variable);
        } else
        if (20 == variableId) {
            setMemberHeader((MutableLiveData)variable);
        } else
        if (46 == variableId) {
            setUserInfo((MutableLiveData)variable);
        } else {
            // Any id other than 45, 4, 20, 46 or 8 ends here with flag set to false and nothing
            // stored.
            if (8 != variableId) {
                flag = false;
            } else {
                setCheckInBackground((MutableLiveData)variable);
            }
        }
        return flag;
    }

    /**
     * Order matters: the LiveData is registered before the field is stored and the bit set, so a
     * value it already holds is picked up on the next executeBindings pass.
     */
    public void setUserAchievement(MutableLiveData<UserInfoCardResponse.UserAchievement> userAchievement) {
        // Replaces whatever LiveData was observed in slot 0 with this one, so later value changes
        // arrive in onFieldChange with localFieldId 0; passing null just stops observing.
        updateLiveDataRegistration(0, userAchievement);
        mUserAchievement = userAchievement;
        synchronized (this)
        {
            // Bit 0 makes the achievement section (mask 0x21) run on the next pass.
            mDirtyFlags |= 1L;
        }
        // Notifies listeners of this binding that the variable with id 45 changed, then schedules
        // a bind pass rather than binding at once.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * The listener is a plain field with no LiveData slot, so it only rebinds when this setter is
     * called; bit 4 is checked by mask 0x30 in executeBindings.
     */
    public void setBackgroundClick(android.view.View.OnClickListener backgroundClick) {
        mBackgroundClick = backgroundClick;
        synchronized (this)
        {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setMemberHeader(MutableLiveData<MemberHeaderResponse.MemberHeader> memberHeader) {
        updateLiveDataRegistration(1, memberHeader);
        mMemberHeader = memberHeader;
        synchronized (this)
        {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setUserInfo(MutableLiveData<UserInfoCardResponse.DataBean> userInfo) {
        updateLiveDataRegistration(2, userInfo);
        mUserInfo = userInfo;
        synchronized (this)
        {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public void setCheckInBackground(MutableLiveData<Drawable> checkInBackground) {
        updateLiveDataRegistration(3, checkInBackground);
        mCheckInBackground = checkInBackground;
        synchronized (this)
        {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Dispatches a change from an observed LiveData by its slot index (0 achievement, 1 member
     * header, 2 user info, 3 check-in background); returning true tells the superclass a rebind is
     * needed, false for an unknown slot.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean flag;
        switch (localFieldId)
        {
        case 1:
            flag = onChangeMemberHeader((MutableLiveData)object, fieldId);
            break;

        case 2:
            flag = onChangeUserInfo((MutableLiveData)object, fieldId);
            break;

        case 3:
            flag = onChangeCheckInBackground((MutableLiveData)object, fieldId);
            break;

        case 0:
            flag = onChangeUserAchievement((MutableLiveData)object, fieldId);
            break;

        default:
            flag = false;
            break;
        }
        return flag;
    }

    /**
     * Only fieldId 0 marks the section dirty and returns true; any other fieldId is ignored and
     * causes no rebind. The three handlers below follow the same rule for bits 1, 2 and 3.
     */
    private boolean onChangeUserAchievement(MutableLiveData<UserInfoCardResponse.UserAchievement> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this)
            {
                mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeMemberHeader(MutableLiveData<MemberHeaderResponse.MemberHeader> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this)
            {
                mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeUserInfo(MutableLiveData<UserInfoCardResponse.DataBean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this)
            {
                mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeCheckInBackground(MutableLiveData<Drawable> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this)
            {
                mDirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs one bind pass in five steps: snapshot and clear the dirty words, compute values per
     * dirty section, tag extra local bits recording which branch each choice took, read member
     * list entries only where those bits allow, then write to views only for sections whose masks
     * match.
     */
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags1;
        // Reading and clearing under the lock keeps any bit set by a setter or observer during
        // this pass; it stays in the fields for the next pass instead of being lost.
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlags1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0L;
        }
        // Fields are copied to locals once so the whole pass sees one consistent set of sources
        // even if a setter runs meanwhile.
        MutableLiveData<UserInfoCardResponse.UserAchievement> userAchievementData = mUserAchievement;
        View.OnClickListener backgroundClick = mBackgroundClick;
        MutableLiveData<MemberHeaderResponse.MemberHeader> memberHeaderData = mMemberHeader;
        MutableLiveData<UserInfoCardResponse.DataBean> userInfoData = mUserInfo;
        MutableLiveData<Drawable> checkInBackgroundData = mCheckInBackground;
        int goneVisibility = 8;
        // 0x21 is bit 0 (achievement changed) plus bit 5 (full rebind); the same mask guards the
        // achievement writes further down.
        long achievementDirty = dirtyFlags & 0x21L;
        String vdiamondsUrl;
        boolean vdiamondsEmpty;
        boolean vdiamondsUrlEmpty;
        String checkInStatusText;
        String checkInPointsText;
        String pointCheckinUrl;
        String vdiamonds;
        int checkedInVisibility;
        String signInPointsText;
        String pointsText;
        int signInMarginStart;
        int notCheckedInVisibility;
        if (achievementDirty != 0L) {
            UserInfoCardResponse.UserAchievement achievement;
            // A null LiveData or a null value both lead to the defaults below: no strings and zero
            // for all three numbers.
            if (userAchievementData != null) {
                achievement = userAchievementData.getValue();
            } else {
                achievement = null;
            }
            int points;
            int checkInPoints;
            int checkinFlag;
            if (achievement != null) {
                vdiamonds = achievement.getVdiamonds();
                pointCheckinUrl = achievement.getPointCheckinUrl();
                vdiamondsUrl = achievement.getVdiamondsUrl();
                points = achievement.getPoints();
                checkInPoints = achievement.getCheckInPoints();
                checkinFlag = achievement.getCheckinFlag();
            } else {
                checkinFlag = 0;
                vdiamonds = null;
                pointCheckinUrl = null;
                vdiamondsUrl = null;
                points = 0;
                checkInPoints = 0;
            }
            // Empty means null or length 0, so a missing vdiamonds string later shows as "0" and a
            // missing URL falls back to a fixed address.
            vdiamondsEmpty = TextUtils.isEmpty(vdiamonds);
            vdiamondsUrlEmpty = TextUtils.isEmpty(vdiamondsUrl);
            // Example: points 1280 becomes "1280"; with no achievement it becomes "0".
            pointsText = Integer.toString(points);
            // Fills the sign_in_points format string with the check-in points, e.g. 5 gives the
            // template with 5 in place.
            signInPointsText = String.format(mboundView8.getResources().getString(R.string.sign_in_points),
                    Integer.valueOf(checkInPoints));
            checkInPointsText = String.valueOf(checkInPoints);
            int notCheckedIn;
            // Only a flag of exactly 0 counts as not checked in; any other value, positive or
            // negative, is treated as checked in.
            if (checkinFlag == 0) {
                notCheckedIn = 1;
            } else {
                notCheckedIn = 0;
            }
            // These ORs record which branch was taken in extra local bits of dirtyFlags; the bits
            // are never written back to mDirtyFlags and no later test in this method reads the
            // achievement ones.
            if (achievementDirty != 0L) {
                dirtyFlags |= vdiamondsEmpty ? 35184372088832L : 17592186044416L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= vdiamondsUrlEmpty ? 140737488355328L : 70368744177664L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                long checkInFlags;
                long checkInExtraFlag;
                if (notCheckedIn != 0) {
                    checkInFlags = dirtyFlags | 0x8000000L | 0x80000000L | 0x2000000000L;
                    checkInExtraFlag = 562949953421312L;
                } else {
                    checkInFlags = dirtyFlags | 0x4000000L | 0x40000000L | 0x1000000000L;
                    checkInExtraFlag = 281474976710656L;
                }
                dirtyFlags = checkInFlags | checkInExtraFlag;
            }
            // 0 is View.VISIBLE and 8 is View.GONE: not checked in shows the check-in icon and
            // points label and hides the checked-in label; checked in does the opposite.
            checkedInVisibility = notCheckedIn != 0 ? 8 : 0;
            notCheckedInVisibility = notCheckedIn != 0 ? 0 : 8;
            // getDimension returns a float that is truncated to int, so a 12.7 value becomes 12;
            // checked-in uses the zero dimension, putting the label flush.
            signInMarginStart = (int) mboundView8.getResources().getDimension(notCheckedIn != 0 ? R.dimen.check_in_margin_start : R.dimen.zero);
            Resources statusResources;
            int statusResId;
            // The status text is resolved from check_in status strings and later handed to
            // bindJumpUrl for the check-in container together with the points string.
            if (notCheckedIn != 0) {
                statusResources = checkInContainer.getResources();
                statusResId = R.string.not_check_in;
            } else {
                statusResources = checkInContainer.getResources();
                statusResId = R.string.checked_in;
            }
            checkInStatusText = statusResources.getString(statusResId);
        } else {
            // Defaults for a pass where achievement is not dirty; they are never written to views
            // because the write block uses the same 0x21 test.
            checkedInVisibility = 0;
            signInPointsText = null;
            pointsText = null;
            signInMarginStart = 0;
            notCheckedInVisibility = 0;
            vdiamonds = null;
            vdiamondsUrl = null;
            vdiamondsEmpty = false;
            vdiamondsUrlEmpty = false;
            pointCheckinUrl = null;
            checkInStatusText = null;
            checkInPointsText = null;
        }
        // 0x22 is bit 1 (member header changed) plus bit 5; the same mask guards the member writes
        // further down.
        long memberHeaderDirty = dirtyFlags & 0x22L;
        int hasSecondMember;
        int hasFifthMember;
        int videoVisibility;
        int cloudVisibility;
        int gameVisibility;
        int musicVisibility;
        int accountVisibility;
        int hasFirstMember;
        int hasFourthMember;
        List<MemberHeaderResponse.MemberHeader.MembersBean> members;
        int hasThirdMember;
        String privilegesText;
        if (memberHeaderDirty != 0L) {
            MemberHeaderResponse.MemberHeader memberHeader;
            if (memberHeaderData != null) {
                memberHeader = memberHeaderData.getValue();
            } else {
                memberHeader = null;
            }
            int totalSize;
            int openSize;
            if (memberHeader != null) {
                members = memberHeader.getMembers();
                totalSize = memberHeader.getTotalSize();
                openSize = memberHeader.getOpenSize();
            } else {
                openSize = 0;
                members = null;
                totalSize = 0;
            }
            // A null list counts as 0 members, so all five member slots end up gone and no list
            // entry is read.
            int memberCount = members != null ? members.size() : 0;
            // Formats opened versus total privileges, e.g. openSize 2 and totalSize 5 fill the
            // already_have_privileges template with 2 and 5.
            privilegesText = String.format(mboundView17.getResources().getString(R.string.already_have_privileges),
                    Integer.valueOf(openSize), Integer.valueOf(totalSize));
            // Each slot needs the list to reach its position: with 3 members, account, video and
            // game are visible while music and cloud are gone; entries past the fifth are ignored.
            if (memberCount >= 2) {
                hasSecondMember = 1;
            } else {
                hasSecondMember = 0;
            }
            if (memberCount >= 5) {
                hasFifthMember = 1;
            } else {
                hasFifthMember = 0;
            }
            if (memberCount >= 3) {
                hasThirdMember = 1;
            } else {
                hasThirdMember = 0;
            }
            if (memberCount >= 4) {
                hasFourthMember = 1;
            } else {
                hasFourthMember = 0;
            }
            if (memberCount >= 1) {
                hasFirstMember = 1;
            } else {
                hasFirstMember = 0;
            }
            // Each threshold result is recorded as one of two local bits; only the "present" bits
            // are tested below, so members.get(n) runs only when the list has more than n entries.
            if (memberHeaderDirty != 0L) {
                if (hasSecondMember != 0) {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x200000L | 0x20000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x100000L | 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                if (hasFifthMember != 0) {
                    dirtyFlags = dirtyFlags | 0x800000000L | 0x80000000000L;
                    // The fifth-member result goes into dirtyFlags1 because dirtyFlags has no free
                    // bits left; bit 8 there means the cloud slot has a member.
                    dirtyFlags1 |= 8L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400000000L | 0x40000000000L;
                    dirtyFlags1 |= 4L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                long memberFlags;
                long memberExtraFlag;
                if (hasThirdMember != 0) {
                    memberFlags = dirtyFlags | 0x800L | 0x8000000000L;
                    memberExtraFlag = 2305843009213693952L;
                } else {
                    memberFlags = dirtyFlags | 0x400L | 0x4000000000L;
                    memberExtraFlag = 1152921504606846976L;
                }
                dirtyFlags = memberFlags | memberExtraFlag;
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                if (hasFourthMember != 0) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x2000000L | 0x8000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x1000000L | 0x4000000000000L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                long memberFlags;
                long memberExtraFlag;
                if (hasFirstMember != 0) {
                    memberFlags = dirtyFlags | 0x2000L | 0x200000000L;
                    memberExtraFlag = 576460752303423488L;
                } else {
                    memberFlags = dirtyFlags | 0x1000L | 0x100000000L;
                    memberExtraFlag = 288230376151711744L;
                }
                dirtyFlags = memberFlags | memberExtraFlag;
            }
            // Visible (0) when the list reaches that slot, gone (8) otherwise: second slot video,
            // third game, fourth music, fifth cloud, first account.
            videoVisibility = hasSecondMember != 0 ? 0 : 8;
            cloudVisibility = hasFifthMember != 0 ? 0 : 8;
            gameVisibility = hasThirdMember != 0 ? 0 : 8;
            musicVisibility = hasFourthMember != 0 ? 0 : 8;
            accountVisibility = hasFirstMember != 0 ? 0 : 8;
        } else {
            members = null;
            hasFourthMember = 0;
            privilegesText = null;
            hasFirstMember = 0;
            hasSecondMember = 0;
            hasFifthMember = 0;
            hasThirdMember = 0;
            musicVisibility = 0;
            accountVisibility = 0;
            videoVisibility = 0;
            cloudVisibility = 0;
            gameVisibility = 0;
        }
        // 0x24 is bit 2 (user info changed) plus bit 5; it guards both this computation and the
        // profile writes further down.
        long userInfoDirty = dirtyFlags & 0x24L;
        int integralSummaryColor;
        int nicknameColor;
        boolean nicknameEmpty;
        Drawable couponsDrawable;
        int couponsSummaryColor;
        int vDiamondsSummaryColor;
        int vDiamondsColor;
        int vTagVisibility;
        String avatarFrameUrl;
        String backgroundWall;
        String avatarUrl;
        int integralColor;
        int avatarFrameVisibility;
        String officialAvatarFrameUrl;
        String nickname;
        if (userInfoDirty != 0L) {
            UserInfoCardResponse.DataBean userInfo;
            if (userInfoData != null) {
                userInfo = userInfoData.getValue();
            } else {
                userInfo = null;
            }
            String colorMode;
            if (userInfo != null) {
                colorMode = userInfo.getColorMode();
                backgroundWall = userInfo.getBackgroundWall();
                avatarFrameUrl = userInfo.getAvatarFrame();
                nickname = userInfo.getNickname();
                avatarUrl = userInfo.getAvatar();
                officialAvatarFrameUrl = userInfo.getOfficialAvatarFrameUrl();
            } else {
                colorMode = null;
                officialAvatarFrameUrl = null;
                backgroundWall = null;
                avatarFrameUrl = null;
                nickname = null;
                avatarUrl = null;
            }
            boolean darkMode;
            // Only the exact lower-case string "dark" selects the dark palette; null, "Dark" or
            // any other value gives the light colors and light coupons icon.
            if (colorMode != null) {
                darkMode = colorMode.equals("dark");
            } else {
                darkMode = false;
            }
            // As in the other sections, the branch taken is recorded in extra local bits; the
            // profile writes below only test 0x24, not these.
            if (userInfoDirty != 0L) {
                long colorFlags;
                long colorExtraFlag;
                if (darkMode) {
                    colorFlags = dirtyFlags | 0x80L | 0x20000L | 0x80000L | 0x800000L | 0x20000000000000L | 0x80000000000000L;
                    colorExtraFlag = 144115188075855872L;
                } else {
                    colorFlags = dirtyFlags | 0x40L | 0x10000L | 0x40000L | 0x400000L | 0x10000000000000L | 0x40000000000000L;
                    colorExtraFlag = 72057594037927936L;
                }
                dirtyFlags = colorFlags | colorExtraFlag;
            }
            nicknameEmpty = TextUtils.isEmpty(nickname);
            boolean officialFrameEmpty = TextUtils.isEmpty(officialAvatarFrameUrl);
            if ((dirtyFlags & 0x24L) != 0L) {
                // Long.MIN_VALUE is the top bit, set when the nickname is empty; the other value
                // is the next bit down.
                dirtyFlags |= nicknameEmpty ? Long.MIN_VALUE : 4611686018427387904L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                long frameFlag;
                if (officialFrameEmpty) {
                    dirtyFlags |= 0x20000000L;
                    frameFlag = 2L;
                } else {
                    dirtyFlags |= 0x10000000L;
                    frameFlag = 1L;
                }
                // Bit 2 or bit 1 of dirtyFlags1 records whether the official frame URL is empty;
                // nothing later in this method tests them.
                dirtyFlags1 |= frameFlag;
            }
            // AppCompatResources resolves the drawable through the view's context, so the icon
            // follows the same resource lookup as the rest of the layout.
            couponsDrawable = AppCompatResources.getDrawable(coupons.getContext(),
                    darkMode ? R.drawable.coupons_dark : R.drawable.coupons_light);
            if (darkMode) {
                // Each text view takes its color from the same pair of color resources, chosen by
                // darkMode, so all profile texts switch together.
                couponsSummaryColor = getColorFromResource(couponsSummary, R.color.user_info_dark_color);
            } else {
                couponsSummaryColor = getColorFromResource(couponsSummary, R.color.user_info_light_color);
            }
            if (darkMode) {
                vDiamondsSummaryColor = getColorFromResource(vDiamondsSummary, R.color.user_info_dark_color);
            } else {
                vDiamondsSummaryColor = getColorFromResource(vDiamondsSummary, R.color.user_info_light_color);
            }
            if (darkMode) {
                vDiamondsColor = getColorFromResource(vDiamonds, R.color.user_info_dark_color);
            } else {
                vDiamondsColor = getColorFromResource(vDiamonds, R.color.user_info_light_color);
            }
            if (darkMode) {
                integralColor = getColorFromResource(integral, R.color.user_info_dark_color);
            } else {
                integralColor = getColorFromResource(integral, R.color.user_info_light_color);
            }
            if (darkMode) {
                nicknameColor = getColorFromResource(itemUserNickname, R.color.user_info_dark_color);
            } else {
                nicknameColor = getColorFromResource(itemUserNickname, R.color.user_info_light_color);
            }
            integralSummaryColor = darkMode ? getColorFromResource(integralSummary, R.color.user_info_dark_color)
                    : getColorFromResource(integralSummary, R.color.user_info_light_color);
            // The user's own frame is shown only when there is no official frame
            avatarFrameVisibility = officialFrameEmpty ? 0 : goneVisibility;
            // The V tag is the opposite of the user's frame: shown when an official frame URL
            // exists, gone when it is empty.
            vTagVisibility = officialFrameEmpty ? 8 : 0;
        } else {
            // Defaults used when user info is not dirty; the profile write block is skipped on
            // those passes.
            avatarFrameUrl = null;
            officialAvatarFrameUrl = null;
            vTagVisibility = 0;
            avatarFrameVisibility = 0;
            avatarUrl = null;
            nicknameEmpty = false;
            backgroundWall = null;
            nickname = null;
            integralColor = 0;
            couponsDrawable = null;
            nicknameColor = 0;
            integralSummaryColor = 0;
            couponsSummaryColor = 0;
            vDiamondsSummaryColor = 0;
            vDiamondsColor = 0;
        }
        // 0x28 is bit 3 (check-in background changed) plus bit 5.
        long checkInBackgroundDirty = dirtyFlags & 0x28L;
        Drawable checkInBackground;
        // A null LiveData or null value clears the container background to null when the section
        // is dirty.
        if (checkInBackgroundDirty != 0L && checkInBackgroundData != null) {
            checkInBackground = checkInBackgroundData.getValue();
        } else {
            checkInBackground = null;
        }
        boolean musicGray;
        String musicImage;
        // Both bits tested here are set only when the list has at least four members, so get(3)
        // cannot run on a shorter list.
        if ((dirtyFlags & 0x8000002000000L) != 0L) {
            MemberHeaderResponse.MemberHeader.MembersBean musicBean;
            if (members != null) {
                musicBean = members.get(3);
            } else {
                musicBean = null;
            }
            // The image and the gray flag are read separately, each gated on its own local bit
            // from the member section.
            musicImage = (dirtyFlags & 0x2000000L) != 0L && musicBean != null ? musicBean.getImage() : null;
            if ((dirtyFlags & 0x8000000000000L) != 0L) {
                // Gray is the inverse of whether the membership is open; a null entry counts as
                // not open and is grayed.
                musicGray = !(musicBean != null ? musicBean.isHasOpen() : false);
            } else {
                musicGray = false;
            }
        } else {
            musicGray = false;
            musicImage = null;
        }
        String videoImage;
        boolean videoGray;
        // Gated on the two bits set only for lists of at least two members, so get(1) stays in
        // range.
        if ((dirtyFlags & 0x20000008000L) != 0L) {
            MemberHeaderResponse.MemberHeader.MembersBean videoBean;
            if (members != null) {
                videoBean = members.get(1);
            } else {
                videoBean = null;
            }
            videoGray = (dirtyFlags & 0x8000L) != 0L ? !(videoBean != null ? videoBean.isHasOpen() : false) : false;
            videoImage = (dirtyFlags & 0x20000000000L) != 0L && videoBean != null ? videoBean.getImage() : null;
        } else {
            videoImage = null;
            videoGray = false;
        }
        boolean accountGray;
        String accountImage;
        // Gated on the two bits set only for non-empty lists, so get(0) stays in range.
        if ((dirtyFlags & 0x200002000L) != 0L) {
            MemberHeaderResponse.MemberHeader.MembersBean accountBean;
            if (members != null) {
                accountBean = members.get(0);
            } else {
                accountBean = null;
            }
            accountImage = (dirtyFlags & 0x2000L) != 0L && accountBean != null ? accountBean.getImage() : null;
            accountGray = (dirtyFlags & 0x200000000L) != 0L ? !(accountBean != null ? accountBean.isHasOpen() : false) : false;
        } else {
            accountGray = false;
            accountImage = null;
        }
        // Same 0x21 mask as the achievement section, so vdiamondsEmpty and vdiamondsUrlEmpty were
        // computed on this pass whenever this block runs.
        long achievementBindDirty = dirtyFlags & 0x21L;
        String vDiamondsText;
        String vDiamondsJumpUrl;
        if (achievementBindDirty != 0L) {
            // An empty or null jump URL falls back to a fixed account-balance deep link so the
            // diamonds text always has a target.
            vDiamondsJumpUrl = vdiamondsUrlEmpty ? "appaccount://account.usercenter.example/accountVBalance" : vdiamondsUrl;
            // A null or empty diamonds value shows "0" rather than blank text.
            vDiamondsText = vdiamondsEmpty ? "0" : vdiamonds;
        } else {
            vDiamondsText = null;
            vDiamondsJumpUrl = null;
        }
        long cloudGrayDirty = dirtyFlags & 0x80000000000L;
        boolean cloudGray;
        String cloudImage;
        // Runs when either the local cloud-gray bit or bit 8 of dirtyFlags1 is set; both come only
        // from the five-member branch, so get(4) stays in range.
        if (cloudGrayDirty == 0L && (dirtyFlags1 & 8L) == 0L) {
            cloudImage = null;
            cloudGray = false;
        } else {
            MemberHeaderResponse.MemberHeader.MembersBean cloudBean;
            if (members != null) {
                cloudBean = members.get(4);
            } else {
                cloudBean = null;
            }
            if ((dirtyFlags1 & 8L) != 0L && cloudBean != null) {
                cloudImage = cloudBean.getImage();
            } else {
                cloudImage = null;
            }
            if (cloudGrayDirty != 0L) {
                cloudGray = !(cloudBean != null ? cloudBean.isHasOpen() : false);
            } else {
                cloudGray = false;
            }
        }
        String gameImage;
        boolean gameGray;
        // Tests the two bits set only when at least three members exist, so get(2) stays in range.
        if ((dirtyFlags & 0x2000000000000800L) != 0L) {
            MemberHeaderResponse.MemberHeader.MembersBean gameBean;
            if (members != null) {
                gameBean = members.get(2);
            } else {
                gameBean = null;
            }
            if ((dirtyFlags & 0x800L) != 0L) {
                gameGray = !(gameBean != null ? gameBean.isHasOpen() : false);
            } else {
                gameGray = false;
            }
            gameImage = (dirtyFlags & 0x2000000000000000L) != 0L && gameBean != null ? gameBean.getImage() : null;
        } else {
            gameImage = null;
            gameGray = false;
        }
        long userInfoBindDirty = dirtyFlags & 0x24L;
        if (userInfoBindDirty != 0L) {
            // An empty nickname is replaced by the no_nickname_set string before it is shown, so
            // the name field is never left blank.
            if (nicknameEmpty) {
                nickname = itemUserNickname.getResources().getString(R.string.no_nickname_set);
            }
        } else {
            // Cleared only to give the local a value; the nickname write is skipped on passes
            // where user info is not dirty.
            nickname = null;
        }
        long memberHeaderBindDirty = dirtyFlags & 0x22L;
        boolean musicGrayShown;
        String gameImageShown;
        String cloudImageShown;
        if (memberHeaderBindDirty != 0L) {
            // For each slot whose threshold is not met, the gray flag is forced to false and the
            // image to null, so a hidden slot is bound with no filter and no picture.
            if (hasThirdMember == 0) {
                gameGray = false;
            }
            if (hasFirstMember == 0) {
                accountImage = null;
            }
            if (hasSecondMember == 0) {
                videoGray = false;
            }
            if (hasFourthMember == 0) {
                musicImage = null;
            }
            if (hasFirstMember == 0) {
                accountGray = false;
            }
            if (hasSecondMember == 0) {
                videoImage = null;
            }
            if (hasFifthMember == 0) {
                cloudGray = false;
            }
            gameImageShown = hasThirdMember == 0 ? null : gameImage;
            cloudImageShown = hasFifthMember == 0 ? null : cloudImage;
            musicGrayShown = hasFourthMember != 0 ? musicGray : false;
        } else {
            accountGray = false;
            cloudGray = false;
            accountImage = null;
            gameGray = false;
            cloudImageShown = null;
            gameImageShown = null;
            videoGray = false;
            musicGrayShown = false;
            musicImage = null;
            videoImage = null;
        }
        // Bit 5 alone: click listeners, typefaces and fixed jump targets never change with data,
        // so they are applied only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0L) {
            avatar.setOnClickListener(mCallback28);
            avatarFrame.setOnClickListener(mCallback30);
            avatarVTag.setOnClickListener(mCallback29);
            String noText = (String) null;
            View.OnClickListener noListener = (View.OnClickListener) null;
            // bindJumpUrl is given the view, a fixed target, a title or null, and a short type
            // string such as "3" for coupons and "1" for points; the remaining slots stay null.
            CommonBindingAdapter.bindJumpUrl(coupons, "https://my.usercenter.example/?jump=new/#/cardlist?level=1", noText, noText,
                    0, "3", noText, noText, noText, noText, noText, noListener);
            CommonBindingAdapter.setTypeface(couponsSummary, "fonts/NEX3-Medium.ttf");
            CommonBindingAdapter.bindJumpUrl(couponsSummary, "https://my.usercenter.example/?jump=new/#/cardlist?level=1", noText,
                    noText, 0, "3", noText, noText, noText, noText, noText, noListener);
            CommonBindingAdapter.setTypeface(integral, "fonts/NEX3-Medium.ttf");
            CommonBindingAdapter.bindJumpUrl(integral, "https://points.usercenter.example/#/index", noText, noText, 0, "1", noText,
                    noText, noText, noText, noText, noListener);
            CommonBindingAdapter.setTypeface(integralSummary, "fonts/NEX3-Medium.ttf");
            CommonBindingAdapter.bindJumpUrl(integralSummary, "https://points.usercenter.example/#/index", noText, noText, 0, "1",
                    noText, noText, noText, noText, noText, noListener);
            itemUserNickname.setOnClickListener(mCallback31);
            // The privileges entry passes a resolved title string instead of a type string.
            CommonBindingAdapter.bindJumpUrl(userCardPrivileges, "https://my.usercenter.example/#/member",
                    userCardPrivileges.getResources().getString(R.string.title_privileges), noText, 0, noText, noText, noText, noText,
                    noText, noText, noListener);
            CommonBindingAdapter.setTypeface(vDiamonds, "fonts/NEX3-Medium.ttf");
            CommonBindingAdapter.setTypeface(vDiamondsSummary, "fonts/NEX3-Medium.ttf");
        }
        // Profile writes: avatar, frame and V tag images with their visibility, the coupons icon,
        // all palette colors, the nickname and the background wall, each applied together from one
        // snapshot.
        if (userInfoBindDirty != 0L) {
            Drawable noPlaceholder = (Drawable) null;
            CommonBindingAdapter.bindUrl(avatar, avatarUrl, noPlaceholder);
            avatarFrame.setVisibility(avatarFrameVisibility);
            CommonBindingAdapter.bindUrl(avatarFrame, avatarFrameUrl, noPlaceholder);
            avatarVTag.setVisibility(vTagVisibility);
            CommonBindingAdapter.bindUrl(avatarVTag, officialAvatarFrameUrl, noPlaceholder);
            ImageViewBindingAdapter.setImageDrawable(coupons, couponsDrawable);
            couponsSummary.setTextColor(couponsSummaryColor);
            integral.setTextColor(integralColor);
            integralSummary.setTextColor(integralSummaryColor);
            TextViewBindingAdapter.setText(itemUserNickname, nickname);
            itemUserNickname.setTextColor(nicknameColor);
            CommonBindingAdapter.bindUrl(mboundView1, backgroundWall, noPlaceholder);
            vDiamonds.setTextColor(vDiamondsColor);
            vDiamondsSummary.setTextColor(vDiamondsSummaryColor);
        }
        // Runs on a background change or full rebind, and may set a null background when no
        // drawable is available.
        if (checkInBackgroundDirty != 0L) {
            ViewBindingAdapter.setBackground(checkInContainer, checkInBackground);
        }
        // Achievement writes: check-in target and labels, points text, diamonds text and both
        // diamonds jump targets, all derived from the same achievement snapshot.
        if (achievementBindDirty != 0L) {
            String noText = (String) null;
            View.OnClickListener noListener = (View.OnClickListener) null;
            CommonBindingAdapter.bindJumpUrl(checkInContainer, pointCheckinUrl, noText, noText, 0, checkInStatusText, checkInPointsText,
                    noText, noText, noText, noText, noListener);
            // The icon and the points label share notCheckedInVisibility, so they always appear
            // and disappear together.
            checkInIcon.setVisibility(notCheckedInVisibility);
            TextViewBindingAdapter.setText(integral, pointsText);
            CommonBindingAdapter.setMarginStart(mboundView8, signInMarginStart);
            TextViewBindingAdapter.setText(mboundView8, signInPointsText);
            mboundView8.setVisibility(notCheckedInVisibility);
            mboundView9.setVisibility(checkedInVisibility);
            TextViewBindingAdapter.setText(vDiamonds, vDiamondsText);
            CommonBindingAdapter.bindJumpUrl(vDiamonds, vDiamondsJumpUrl, noText, noText, 0, noText, noText, noText, noText, noText,
                    noText, noListener);
            CommonBindingAdapter.bindJumpUrl(vDiamondsSummary, vDiamondsJumpUrl, noText, noText, 0, "2", noText, noText, noText,
                    noText, noText, noListener);
        }
        // 0x30 is bit 4 (listener replaced) plus bit 5, so the background wall gets the current
        // listener after setBackgroundClick or a full rebind; null removes it.
        if ((dirtyFlags & 0x30L) != 0L) {
            mboundView1.setOnClickListener(backgroundClick);
        }
        // Member writes: the privileges text plus, for each of the five slots, visibility, gray
        // filter and image, applied together.
        if (memberHeaderBindDirty != 0L) {
            TextViewBindingAdapter.setText(mboundView17, privilegesText);
            memberAccount.setVisibility(accountVisibility);
            // Gray filter marks a membership that is not open; it is false for any slot hidden by
            // the count checks above.
            CommonBindingAdapter.setEnableGrayFilter(memberAccount, accountGray);
            Drawable noPlaceholder = (Drawable) null;
            CommonBindingAdapter.bindUrl(memberAccount, accountImage, noPlaceholder);
            memberCloud.setVisibility(cloudVisibility);
            CommonBindingAdapter.setEnableGrayFilter(memberCloud, cloudGray);
            CommonBindingAdapter.bindUrl(memberCloud, cloudImageShown, noPlaceholder);
            memberGame.setVisibility(gameVisibility);
            CommonBindingAdapter.setEnableGrayFilter(memberGame, gameGray);
            CommonBindingAdapter.bindUrl(memberGame, gameImageShown, noPlaceholder);
            memberMusic.setVisibility(musicVisibility);
            CommonBindingAdapter.setEnableGrayFilter(memberMusic, musicGrayShown);
            CommonBindingAdapter.bindUrl(memberMusic, musicImage, noPlaceholder);
            memberVideo.setVisibility(videoVisibility);
            CommonBindingAdapter.setEnableGrayFilter(memberVideo, videoGray);
            CommonBindingAdapter.bindUrl(memberVideo, videoImage, noPlaceholder);
        }
    }

    /**
     * Receives clicks from the four callbacks by their number: 1 avatar, 2 V tag and 3 avatar
     * frame all open the avatar deep link; 4 nickname opens personal info. Any other number does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View view) {
        if (sourceId == 1) {
            DeepLinkHelper.dpLinkToAvatar(view);
        } else if (sourceId == 2) {
            DeepLinkHelper.dpLinkToAvatar(view);
        } else if (sourceId == 3) {
            DeepLinkHelper.dpLinkToAvatar(view);
        } else if (sourceId == 4) {
            // Only the nickname callback (number 4) reaches this branch.
            DeepLinkHelper.dpLinkToPersonalInfo(view);
        }
    }
}

/*
 * Binds a user-info card layout to a UserInfoGlobalViewModel and a MineFragment.Presenter. It
 * turns the view model's user data, login state and decorate-news LiveData into avatar and
 * background URLs, nickname text and colour, signature text, and the visibility of the two avatar
 * frames, the edit entries and an unnamed image. Setters and LiveData change callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits and writes only to views whose inputs changed, using extra local bits to record which side
 * of each condition it took. Clicks on the fifteen clickable views all pass through one callback
 * method to the presenter's onViewClick, with the clicked view and the current view model.
 */
package com.vivo.usercenter.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.vivo.usercenter.R;
import com.vivo.usercenter.generated.callback.OnClickListener;
import com.vivo.usercenter.global.UserInfoGlobalViewModel;
import com.vivo.usercenter.model.DecorateHasNewResponse;
import com.vivo.usercenter.model.UserInfoCardResponse;
import com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter;
import com.vivo.usercenter.ui.mine.MineFragment;
import com.vivo.usercenter.ui.widget.imageview.CircleImageView;

/**
 * Implements the click-listener callback interface so that one method, _internalCallbackOnClick,
 * can serve every clickable view, which it tells apart by a source id.
 */
public class AdapterMineInfoItemBindingImpl extends AdapterMineInfoItemBinding implements com.vivo.usercenter.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included sub-layouts, so mapBindings receives a null include table.
        sIncludes = null;
        // Lists the views found by id rather than by tag and gives each a fixed slot: 17 for the
        // blank view and 18 to 21 for the four container_user_fun_* layouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_blank, 17);
        sViewsWithIds.put(R.id.container_user_fun_gift, 18);
        sViewsWithIds.put(R.id.container_user_fun_score, 19);
        sViewsWithIds.put(R.id.container_user_fun_dress, 20);
        sViewsWithIds.put(R.id.container_user_fun_money, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The image at slot 14 and the root at slot 0 are not passed to the superclass constructor, so
     * they are kept here. The image's visibility depends on login state and the decorate-news
     * flag.
     */
    @NonNull
    private final android.widget.ImageView mboundView14;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * There is one listener per clickable view, and each field suffix is ten more than its source
     * id. For example, mCallback15 carries id 5 and is attached to the nickname text.
     */
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Maps the inflated root into a 22-slot array (indices 0 to 21) before delegating. Slots 17 to
     * 21 come from sViewsWithIds, and the lower slots are the views whose tags are cleared in the
     * private constructor.
     */
    public AdapterMineInfoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private AdapterMineInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching slots 0 to 2 in onFieldChange and
        // updateLiveDataRegistration. The views are passed in the superclass's parameter order,
        // not in slot order.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (com.vivo.usercenter.ui.widget.imageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.vivo.usercenter.ui.widget.imageview.CircleImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[17]
            );
        // Once mapping is done the tags are no longer needed, so they are cleared. Slots 0 and 14
        // are cleared too, even though those views are held here instead of in the superclass.
        this.ivUserFunDress.setTag(null);
        this.ivUserFunGift.setTag(null);
        this.ivUserFunMoney.setTag(null);
        this.ivUserFunScore.setTag(null);
        this.ivUserInfoAvatar.setTag(null);
        this.ivUserInfoAvatarFrame.setTag(null);
        this.ivUserInfoBackground.setTag(null);
        this.ivUserInfoEdit.setTag(null);
        this.ivUserInfoOfficialFrame.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.tvEditUserInfo.setTag(null);
        this.tvUserFunDress.setTag(null);
        this.tvUserFunGift.setTag(null);
        this.tvUserFunMoney.setTag(null);
        this.tvUserFunScore.setTag(null);
        this.tvUserInfoNickname.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 5);
        // Each listener holds this binding and a source id from 1 to 15, which
        // _internalCallbackOnClick switches on.
        mCallback16 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 6);
        mCallback25 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 15);
        mCallback13 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 4);
        mCallback23 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 13);
        mCallback11 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 9);
        mCallback12 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 2);
        mCallback24 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 14);
        mCallback17 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 7);
        mCallback21 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 11);
        mCallback20 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 10);
        mCallback22 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 12);
        mCallback18 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 8);
        // Runs a full bind so that the first executeBindings attaches the listeners and fills
        // every view.
        invalidateAll();
    }

    /**
     * Every update mask in executeBindings includes bit 0x20, so one full-bind pass recomputes
     * every view. It is also the only bit that attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The low bits name the inputs: 0x1 user data, 0x2 decorate news, 0x4 login state,
                // 0x8 presenter, 0x10 view model, 0x20 full bind. Assigning instead of ORing drops
                // any earlier bits, which does no harm because every view write tests a mask that
                // contains 0x20.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including bit 0x8 left by setPresenter alone. There are no
     * child bindings to check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable by its id to the typed setter. An id this binding does not handle
        // returns false and changes nothing. A value of the wrong type for a matched id fails at
        // the cast.
        boolean variableSet = true;
        if (31 == variableId) {
            setPresenter((com.vivo.usercenter.ui.mine.MineFragment.Presenter) variable);
        }
        else if (46 == variableId) {
            setUserInfo((com.vivo.usercenter.global.UserInfoGlobalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No mask in executeBindings contains bit 0x8, so a new presenter updates no view. That is
     * enough, because the click callback reads mPresenter at the moment of the click.
     */
    @Override
    public void setPresenter(@Nullable com.vivo.usercenter.ui.mine.MineFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that the presenter variable changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in every update mask, so a new view model re-registers the user data and
     * login-state LiveData and recomputes every bound view.
     */
    @Override
    public void setUserInfo(@Nullable com.vivo.usercenter.global.UserInfoGlobalViewModel UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes; localFieldId is the slot passed to
     * updateLiveDataRegistration (0 user data, 1 decorate news, 2 login state). Returning true
     * means a rebind is needed, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfoUserInfoData((androidx.lifecycle.MutableLiveData<com.vivo.usercenter.model.UserInfoCardResponse.DataBean>) object, fieldId);
            case 1 :
                return onChangeUserInfoDecorateHasNew((androidx.lifecycle.MutableLiveData<com.vivo.usercenter.model.DecorateHasNewResponse.DecorateHasNew>) object, fieldId);
            case 2 :
                return onChangeUserInfoAccountLoginState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1. Any other field id is ignored and returns false, so no rebind
     * follows.
     */
    private boolean onChangeUserInfoUserInfoData(androidx.lifecycle.MutableLiveData<com.vivo.usercenter.model.UserInfoCardResponse.DataBean> UserInfoUserInfoData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above, for bit 0x2. That bit feeds only mask 0x36, which drives the image at
     * slot 14.
     */
    private boolean onChangeUserInfoDecorateHasNew(androidx.lifecycle.MutableLiveData<com.vivo.usercenter.model.DecorateHasNewResponse.DecorateHasNew> UserInfoDecorateHasNew, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, for bit 0x4. Login state is part of masks 0x34, 0x35 and 0x36, so a change here
     * touches most of the views.
     */
    private boolean onChangeUserInfoAccountLoginState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UserInfoAccountLoginState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in stages. It computes values under input masks, ORs branch bits into a local copy of
     * the flags, then writes only to views whose mask matches. Branch bits never reach
     * mDirtyFlags, because only the local copy receives them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the lock. A change that arrives during this pass
            // therefore sets fresh bits that stay pending for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once into a local, so the whole pass works on a single instance
        // even if setUserInfo runs in the meantime.
        com.vivo.usercenter.global.UserInfoGlobalViewModel userInfo = mUserInfo;
        androidx.lifecycle.MutableLiveData<com.vivo.usercenter.model.UserInfoCardResponse.DataBean> userInfoUserInfoData;
        com.vivo.usercenter.model.UserInfoCardResponse.DataBean valueUserInfoData;
        java.lang.String userInfoUserInfoDataSignature;
        boolean userInfoUserInfoDataSignatureEmpty;
        int nicknameTextColor;
        boolean accountLoginState;
        int editVisibility;
        java.lang.String userInfoUserInfoDataAvatarFrame;
        java.lang.String userInfoUserInfoDataOfficialAvatarFrameUrl;

        // 0x37 is the union of every input and full-bind bit except 0x8. If only the presenter
        // changed, this branch is skipped and no view is written in the pass.
        if ((dirtyFlags & 0x37L) != 0) {

            // 0x31 means user data, view model or full bind changed. These are the values that
            // depend on the user data alone, not on login state.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (userInfo != null) {
                        userInfoUserInfoData = userInfo.getUserInfoData();
                    }
                    else {
                        userInfoUserInfoData = null;
                    }
                    // Points observation slot 0 at the current LiveData, so a later change reaches
                    // onFieldChange. Null is passed when there is no view model.
                    updateLiveDataRegistration(0, userInfoUserInfoData);

                    if (userInfoUserInfoData != null) {
                        valueUserInfoData = userInfoUserInfoData.getValue();
                    }
                    else {
                        valueUserInfoData = null;
                    }

                    java.lang.String valueColorMode;
                    // A null view model, LiveData or value leaves all four strings null. Later
                    // steps then see an empty signature and a light colour mode.
                    if (valueUserInfoData != null) {
                        userInfoUserInfoDataAvatarFrame = valueUserInfoData.getAvatarFrame();
                        valueColorMode = valueUserInfoData.getColorMode();
                        userInfoUserInfoDataOfficialAvatarFrameUrl = valueUserInfoData.getOfficialAvatarFrameUrl();
                        userInfoUserInfoDataSignature = valueUserInfoData.getSignature();
                    }
                    else {
                        valueColorMode = null;
                        userInfoUserInfoDataAvatarFrame = null;
                        userInfoUserInfoDataOfficialAvatarFrameUrl = null;
                        userInfoUserInfoDataSignature = null;
                    }

                // Example: a signature of null or "" gives true here, and editUserInfoText becomes
                // the add_personalized_signature string. A signature of "hi" gives false and is
                // shown unchanged.
                userInfoUserInfoDataSignatureEmpty = android.text.TextUtils.isEmpty(userInfoUserInfoDataSignature);
                if((dirtyFlags & 0x31L) != 0) {
                    // Branch bits like this mark which side of a condition the pass took. They
                    // exist only in the local copy.
                    dirtyFlags |= userInfoUserInfoDataSignatureEmpty ? 0x800000L : 0x400000L;
                }

                boolean colorModeEqualsDark;
                if (valueColorMode != null) {
                    // The comparison is case-sensitive, so a colorMode of "Dark" is treated like
                    // null and gives the light colour.
                    colorModeEqualsDark = valueColorMode.equals("dark");
                }
                else {
                    colorModeEqualsDark = false;
                }
                if((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= colorModeEqualsDark ? 0x8000000L : 0x4000000L;
                }

                // Example: colorMode "dark" picks user_info_dark_color, and any other value picks
                // user_info_light_color. The colour is resolved through the nickname view.
                nicknameTextColor = getColorFromResource(tvUserInfoNickname, colorModeEqualsDark ? R.color.user_info_dark_color : R.color.user_info_light_color);
            }
            else {
                // When only login state or decorate news changed, the data-only values stay empty.
                // They are not written in that case, because every write guarded by 0x31 is
                // skipped.
                userInfoUserInfoData = null;
                valueUserInfoData = null;
                userInfoUserInfoDataAvatarFrame = null;
                userInfoUserInfoDataOfficialAvatarFrameUrl = null;
                userInfoUserInfoDataSignature = null;
                nicknameTextColor = 0;
                userInfoUserInfoDataSignatureEmpty = false;
            }

            androidx.lifecycle.MutableLiveData<java.lang.Boolean> userInfoAccountLoginState;
            if (userInfo != null) {
                userInfoAccountLoginState = userInfo.getAccountLoginState();
            }
            else {
                userInfoAccountLoginState = null;
            }
            // Slot 2 is registered on every pass that reaches this block, so login state is
            // observed for whichever view model is current.
            updateLiveDataRegistration(2, userInfoAccountLoginState);

            // safeUnbox turns a null Boolean into false, so a missing view model, LiveData or
            // value all count as logged out.
            accountLoginState = androidx.databinding.ViewDataBinding.safeUnbox(userInfoAccountLoginState != null ? userInfoAccountLoginState.getValue() : null);
            // Mask 0x36 covers the image at slot 14. Bit 0x200 asks for decorate news to be read,
            // and it is set only when logged in.
            if((dirtyFlags & 0x36L) != 0) {
                if(accountLoginState) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Mask 0x35 covers views that combine login state and user data. When logged in, bits
            // 0x8000, 0x20000, 0x80000, 0x200000 and 0x2000000 ask the next block to read the
            // avatar, the personal check, the background wall, the nickname and the official
            // check.
            if((dirtyFlags & 0x35L) != 0) {
                if(accountLoginState) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x34L) != 0) {
                dirtyFlags |= accountLoginState ? 0x800000000L : 0x400000000L;
            }
            // edit entries are hidden while logged out
            if ((dirtyFlags & 0x34L) != 0 && !accountLoginState) {
                // Example: if login state turns false, mask 0x34 is dirty and this gives GONE.
                // When 0x34 is clean, VISIBLE is computed but never applied, because the write
                // below checks the same mask.
                editVisibility = android.view.View.GONE;
            }
            else {
                editVisibility = android.view.View.VISIBLE;
            }
        }
        else {
            // Nothing in this pass depends on an input, for example when only the presenter
            // changed. Every value gets a default that no write below will use.
            userInfoUserInfoData = null;
            valueUserInfoData = null;
            userInfoUserInfoDataAvatarFrame = null;
            userInfoUserInfoDataOfficialAvatarFrameUrl = null;
            userInfoUserInfoDataSignature = null;
            nicknameTextColor = 0;
            accountLoginState = false;
            editVisibility = 0;
            userInfoUserInfoDataSignatureEmpty = false;
        }

        boolean isPersonalAccount;
        boolean isOfficialAccount;
        java.lang.String userInfoUserInfoDataNickname;
        java.lang.String userInfoUserInfoDataAvatar;
        boolean hasNickname;
        java.lang.String userInfoUserInfoDataBackgroundWall;
        // 0x22a8000 is the union of the five read-request bits set above. This block therefore
        // runs only when logged in and a 0x35 input changed.
        if ((dirtyFlags & 0x22a8000L) != 0) {

                // The LiveData is fetched again because the first block may have skipped it when
                // only login state changed. With a null view model, the earlier null is kept.
                if (userInfo != null) {
                    userInfoUserInfoData = userInfo.getUserInfoData();
                }
                updateLiveDataRegistration(0, userInfoUserInfoData);

                if (userInfoUserInfoData != null) {
                    valueUserInfoData = userInfoUserInfoData.getValue();
                }

            // The avatar URL is read only when bit 0x8000 requested it. Otherwise it stays null.
            userInfoUserInfoDataAvatar = (dirtyFlags & 0x8000L) != 0 && valueUserInfoData != null ? valueUserInfoData.getAvatar() : null;
            if ((dirtyFlags & 0x2020000L) != 0) {
                int officialAccount;
                if (valueUserInfoData != null) {
                    officialAccount = valueUserInfoData.getOfficialAccount();
                }
                else {
                    officialAccount = 0;
                }
                // Example: officialAccount 0 makes the account personal and 1 makes it official. A
                // null record reads as 0, so it counts as personal. A value such as 2 makes it
                // neither, so neither frame can show.
                isPersonalAccount = (dirtyFlags & 0x20000L) != 0 && officialAccount == 0;
                isOfficialAccount = (dirtyFlags & 0x2000000L) != 0 && officialAccount == 1;
            }
            else {
                isPersonalAccount = false;
                isOfficialAccount = false;
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                if (valueUserInfoData != null) {
                    userInfoUserInfoDataNickname = valueUserInfoData.getNickname();
                }
                else {
                    userInfoUserInfoDataNickname = null;
                }
                // A null or empty nickname gives false, which later swaps in the fixed label.
                hasNickname = !android.text.TextUtils.isEmpty(userInfoUserInfoDataNickname);
            }
            else {
                userInfoUserInfoDataNickname = null;
                hasNickname = false;
            }
            // The background wall URL is read only when bit 0x80000 is set. When logged out it is
            // null.
            userInfoUserInfoDataBackgroundWall = (dirtyFlags & 0x80000L) != 0 && valueUserInfoData != null ? valueUserInfoData.getBackgroundWall() : null;
        }
        else {
            userInfoUserInfoDataAvatar = null;
            userInfoUserInfoDataNickname = null;
            userInfoUserInfoDataBackgroundWall = null;
            isPersonalAccount = false;
            isOfficialAccount = false;
            hasNickname = false;
        }

        boolean decorateHasNewGetHasNew;
        // Bit 0x200 is set only when logged in and 0x36 is dirty. Decorate news is observed
        // through slot 1 and read only in that case; otherwise the flag stays false.
        if ((dirtyFlags & 0x200L) != 0) {
            androidx.lifecycle.MutableLiveData<com.vivo.usercenter.model.DecorateHasNewResponse.DecorateHasNew> userInfoDecorateHasNew;
            if (userInfo != null) {
                userInfoDecorateHasNew = userInfo.getDecorateHasNew();
            }
            else {
                userInfoDecorateHasNew = null;
            }
            updateLiveDataRegistration(1, userInfoDecorateHasNew);

            com.vivo.usercenter.model.DecorateHasNewResponse.DecorateHasNew valueDecorateHasNew;
            if (userInfoDecorateHasNew != null) {
                valueDecorateHasNew = userInfoDecorateHasNew.getValue();
            }
            else {
                valueDecorateHasNew = null;
            }
            // A null decorate record counts as having no news.
            if (valueDecorateHasNew != null) {
                decorateHasNewGetHasNew = valueDecorateHasNew.isHasNew();
            }
            else {
                decorateHasNewGetHasNew = false;
            }
        }
        else {
            decorateHasNewGetHasNew = false;
        }

        // falls back to a prompt when no signature is set
        java.lang.String editUserInfoText = (dirtyFlags & 0x31L) != 0
                ? userInfoUserInfoDataSignatureEmpty ? tvEditUserInfo.getResources().getString(R.string.add_personalized_signature) : userInfoUserInfoDataSignature
                : null;

        int mboundView14Visibility;
        if ((dirtyFlags & 0x36L) != 0) {
            // Example: logged in with isHasNew() true gives VISIBLE. Logged out, or isHasNew()
            // false, gives GONE.
            if (!accountLoginState) {
                decorateHasNewGetHasNew = false;
            }
            dirtyFlags |= decorateHasNewGetHasNew ? 0x80L : 0x40L;
            mboundView14Visibility = decorateHasNewGetHasNew ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        else {
            mboundView14Visibility = 0;
        }

        if ((dirtyFlags & 0x35L) != 0) {
            // When logged out, all login-gated values are reset. The avatar and background then
            // get null URLs, and both frames and the nickname fall back, whatever the user data
            // holds.
            if (!accountLoginState) {
                userInfoUserInfoDataAvatar = null;
                isPersonalAccount = false;
                userInfoUserInfoDataBackgroundWall = null;
                hasNickname = false;
                isOfficialAccount = false;
            }
            // Bit 0x800 asks the next block for the avatar frame, which only personal accounts
            // use. Further down, 0x80000000 asks for the nickname and 0x2000 for the official
            // frame URL.
            if(isPersonalAccount) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            if((dirtyFlags & 0x35L) != 0) {
                if(hasNickname) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0x35L) != 0) {
                if(isOfficialAccount) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        else {
            userInfoUserInfoDataAvatar = null;
            userInfoUserInfoDataBackgroundWall = null;
            isPersonalAccount = false;
            isOfficialAccount = false;
            hasNickname = false;
        }

        boolean hasOfficialAvatarFrame;
        boolean hasAvatarFrame;
        // 0x80002800 is the union of the three request bits set just above. Each one is reachable
        // only when logged in.
        if ((dirtyFlags & 0x80002800L) != 0) {

                if (userInfo != null) {
                    userInfoUserInfoData = userInfo.getUserInfoData();
                }
                updateLiveDataRegistration(0, userInfoUserInfoData);

                if (userInfoUserInfoData != null) {
                    valueUserInfoData = userInfoUserInfoData.getValue();
                }

            if ((dirtyFlags & 0x800L) != 0) {
                if (valueUserInfoData != null) {
                    userInfoUserInfoDataAvatarFrame = valueUserInfoData.getAvatarFrame();
                }
                // The frame URL is read again here, so it is current even when the first block
                // skipped it. hasAvatarFrame is true only for a non-empty URL.
                hasAvatarFrame = !android.text.TextUtils.isEmpty(userInfoUserInfoDataAvatarFrame);
            }
            else {
                hasAvatarFrame = false;
            }
            if ((dirtyFlags & 0x80000000L) != 0 && valueUserInfoData != null) {
                userInfoUserInfoDataNickname = valueUserInfoData.getNickname();
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if (valueUserInfoData != null) {
                    userInfoUserInfoDataOfficialAvatarFrameUrl = valueUserInfoData.getOfficialAvatarFrameUrl();
                }
                // The same non-empty test decides whether the official frame can show.
                hasOfficialAvatarFrame = !android.text.TextUtils.isEmpty(userInfoUserInfoDataOfficialAvatarFrameUrl);
            }
            else {
                hasOfficialAvatarFrame = false;
            }
        }
        else {
            hasOfficialAvatarFrame = false;
            hasAvatarFrame = false;
        }

        int avatarFrameVisibility;
        int officialFrameVisibility;
        if ((dirtyFlags & 0x35L) != 0) {
            // Example: logged in, officialAccount 0 and a non-empty avatarFrame shows only the
            // avatar frame. officialAccount 1 with a non-empty official URL shows only the
            // official frame. Logged out hides both.
            if (!isPersonalAccount) {
                hasAvatarFrame = false;
            }
            if (!isOfficialAccount) {
                hasOfficialAvatarFrame = false;
            }
            if (!hasNickname) {
                // When logged out, or when the nickname is empty, this fixed literal label is
                // shown instead, so the nickname view is not left blank in that case.
                userInfoUserInfoDataNickname = "点击登录";
            }
            dirtyFlags |= hasAvatarFrame ? 0x20000000L : 0x10000000L;
            if((dirtyFlags & 0x35L) != 0) {
                dirtyFlags |= hasOfficialAvatarFrame ? 0x200000000L : 0x100000000L;
            }
            avatarFrameVisibility = hasAvatarFrame ? android.view.View.VISIBLE : android.view.View.GONE;
            officialFrameVisibility = hasOfficialAvatarFrame ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        else {
            // When 0x35 is clean, these values never reach a view, because every write that uses
            // them checks the same mask.
            userInfoUserInfoDataNickname = null;
            officialFrameVisibility = 0;
            avatarFrameVisibility = 0;
        }

        // Only the full-bind bit attaches listeners. The listener objects are final and the
        // presenter is read at click time, so later passes never need to reattach them.
        if ((dirtyFlags & 0x20L) != 0) {
            // Source ids: background 1, avatar 2, official frame 3, avatar frame 4, nickname 5,
            // edit icon 6, edit text 7. Gift, score, dress and money follow, each image then text,
            // as 8 to 15.
            this.ivUserFunDress.setOnClickListener(mCallback22);
            this.ivUserFunGift.setOnClickListener(mCallback18);
            this.ivUserFunMoney.setOnClickListener(mCallback24);
            this.ivUserFunScore.setOnClickListener(mCallback20);
            this.ivUserInfoAvatar.setOnClickListener(mCallback12);
            this.ivUserInfoAvatarFrame.setOnClickListener(mCallback14);
            this.ivUserInfoBackground.setOnClickListener(mCallback11);
            this.ivUserInfoEdit.setOnClickListener(mCallback16);
            this.ivUserInfoOfficialFrame.setOnClickListener(mCallback13);
            this.tvEditUserInfo.setOnClickListener(mCallback17);
            this.tvUserFunDress.setOnClickListener(mCallback23);
            this.tvUserFunGift.setOnClickListener(mCallback19);
            this.tvUserFunMoney.setOnClickListener(mCallback25);
            this.tvUserFunScore.setOnClickListener(mCallback21);
            this.tvUserInfoNickname.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            // The avatar and background get a default drawable from resources, together with a URL
            // that is null when logged out.
            CommonBindingAdapter.bindUrl(this.ivUserInfoAvatar, userInfoUserInfoDataAvatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(ivUserInfoAvatar.getContext(), R.drawable.default_avatar));
            // Frame visibility follows login state and user data, while the frame URLs below are
            // rebound only on 0x31 changes.
            this.ivUserInfoAvatarFrame.setVisibility(avatarFrameVisibility);
            CommonBindingAdapter.bindUrl(this.ivUserInfoBackground, userInfoUserInfoDataBackgroundWall, androidx.appcompat.content.res.AppCompatResources.getDrawable(ivUserInfoBackground.getContext(), R.drawable.usercenter_user_info_background));
            this.ivUserInfoOfficialFrame.setVisibility(officialFrameVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserInfoNickname, userInfoUserInfoDataNickname);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.graphics.drawable.Drawable noPlaceholder = (android.graphics.drawable.Drawable) null;
            // The frame URLs are bound with no placeholder drawable, even while logged out. The
            // visibility set above decides whether the frames are seen.
            CommonBindingAdapter.bindUrl(this.ivUserInfoAvatarFrame, userInfoUserInfoDataAvatarFrame, noPlaceholder);
            CommonBindingAdapter.bindUrl(this.ivUserInfoOfficialFrame, userInfoUserInfoDataOfficialAvatarFrameUrl, noPlaceholder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEditUserInfo, editUserInfoText);
            // The nickname colour is set only when user data changes, because it depends on
            // colorMode and not on login state.
            this.tvUserInfoNickname.setTextColor(nicknameTextColor);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The edit icon and the edit text always share one visibility.
            this.ivUserInfoEdit.setVisibility(editVisibility);
            this.tvEditUserInfo.setVisibility(editVisibility);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            // The image at slot 14 is written only when login state, decorate news or the view
            // model changed.
            this.mboundView14.setVisibility(mboundView14Visibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean presenterNotNull = false;
        // Reading both fields once means the presenter checked for null is the same one that gets
        // called. With a null presenter, every click does nothing; the view model is passed even
        // when it is null.
        com.vivo.usercenter.global.UserInfoGlobalViewModel userInfo = mUserInfo;
        com.vivo.usercenter.ui.mine.MineFragment.Presenter presenter = mPresenter;

        // All fifteen cases do the same thing, so the presenter must tell clicks apart by the view
        // it receives, not by the source id.
        switch (sourceId) {
            // Id 1 is the background image.
            case 1: {
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    presenter.onViewClick(callbackArg_0, userInfo);
                }
                break;
            }
            case 2: {
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    presenter.onViewClick(callbackArg_0, userInfo);
                }
                break;
            }
            case 3: {
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    presenter.onViewClick(callbackArg_0, userInfo);
                }
                break;
            }
            case 4: {
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    presenter.onViewClick(callbackArg_0, userInfo);
                }
                break;
            }
            case 5: {
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    presenter.onViewClick(callbackArg_0, userInfo);
                }
                break;
            }
            case 6: {
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    presenter.onViewClick(callbackArg_0, userInfo);
                }
                break;
            }
            case 7: {
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    presenter.onViewClick(callbackArg_0, userInfo);
                }
                break;
            }
            case 8: {
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    presenter.onViewClick(callbackArg_0, userInfo);
                }
                break;
            }
            case 9: {
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    presenter.onViewClick(callbackArg_0, userInfo);
                }
                break;
            }
            case 10: {
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    presenter.onViewClick(callbackArg_0, userInfo);
                }
                break;
            }
            case 11: {
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    presenter.onViewClick(callbackArg_0, userInfo);
                }
                break;
            }
            case 12: {
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    presenter.onViewClick(callbackArg_0, userInfo);
                }
                break;
            }
            case 13: {
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    presenter.onViewClick(callbackArg_0, userInfo);
                }
                break;
            }
            case 14: {
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    presenter.onViewClick(callbackArg_0, userInfo);
                }
                break;
            }
            // Id 15 is the money text, the last of the listeners.
            case 15: {
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    presenter.onViewClick(callbackArg_0, userInfo);
                }
                break;
            }
        }
    }
}

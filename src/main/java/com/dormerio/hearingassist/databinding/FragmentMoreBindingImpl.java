/*
 * Keeps the avatar, nickname text and nickname selected state in step with the user and login
 * flag, applying only the updates whose inputs changed. setIsLogged and setUser store the value,
 * set their own bit and request a rebind. executeBindings copies and clears the bits under the
 * object lock, then reads the user and unboxes the flag outside the lock. The view model reference
 * is only stored, so changing it alone updates no view.
 */
package com.dormerio.hearingassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.BR;
import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.http.model.UserInfo;
import com.dormerio.hearingassist.ui.viewmodel.IMoreViewModel;

public class FragmentMoreBindingImpl extends FragmentMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression go to binding slots 3 to 5; slots 1 and 2
        // hold the bound avatar and nickname.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.llInfo, 4);
        sViewsWithIds.put(R.id.rc_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root LinearLayout, 1 the avatar, 2 the nickname, 3 the title
        // bar, 4 the info row and 5 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: none of the three variables is watched for changes inside itself.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[3]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds all views even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; both update masks below include it, so a full
                // invalidation refreshes every bound view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isLogged == variableId) {
            setIsLogged((Boolean) variable);
        }
        else if (BR.user == variableId) {
            setUser((com.dormerio.hearingassist.http.model.UserInfo) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.dormerio.hearingassist.ui.viewmodel.IMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1, which matches mask 0x9 but not 0xa, so the next pass refreshes only the nickname's
     * selected state.
     */
    public void setIsLogged(@Nullable Boolean isLogged) {
        this.mIsLogged = isLogged;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLogged);
        super.requestRebind();
    }
    /**
     * Sets 0x2, which matches mask 0xa but not 0x9, so the avatar image and nickname text are
     * rebound while the selected state is left alone.
     */
    public void setUser(@Nullable UserInfo user) {
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    /**
     * Sets no dirty bit, sends no notifyPropertyChanged and requests no rebind, so observers of
     * this binding see no change.
     */
    public void setViewModel(@Nullable IMoreViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during binding sets a fresh
        // bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLogged = mIsLogged;
        java.lang.String userNickname = null;
        java.lang.String userHeadimgurl = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLogged = false;
        com.dormerio.hearingassist.http.model.UserInfo user = mUser;

        // A null isLogged unboxes to false, so the nickname shows as unselected until a login
        // state is set.
        if ((dirtyFlags & 0x9L) != 0) {
            // read ViewDataBinding.safeUnbox(isLogged)
            androidxDatabindingViewDataBindingSafeUnboxIsLogged = androidx.databinding.ViewDataBinding.safeUnbox(isLogged);
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null user both strings stay null, so bindImgUrl receives null and the
                // nickname shows no text.
                if (user != null) {
                    // read user.getNickname()
                    userNickname = user.getNickname();
                    // read user.getHeadimgurl()
                    userHeadimgurl = user.getHeadimgurl();
                }
        }
        // Example: after only setUser, dirtyFlags is 0x2; 0x2 & 0xa is nonzero, so this block
        // runs, while 0x2 & 0x9 is zero, so the block below is skipped.
        if ((dirtyFlags & 0xaL) != 0) {

            com.dormerio.hearingassist.helper.DataBindingHelperKt.bindImgUrl(this.avatar, userHeadimgurl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, userNickname);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.nickName.setSelected(androidxDatabindingViewDataBindingSafeUnboxIsLogged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLogged
        flag 1 (0x2L): user
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

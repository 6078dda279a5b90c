/*
 * Base for support-library fragments that a host activity swaps in and out of one container by
 * hiding the current fragment and then adding or showing the next. onCreateView runs setup in a
 * fixed order: inflate the subclass layout, bind views, run both initView hooks and initData, then
 * schedule getNetworkRequest on a Handler 300 ms later. onDestroyView unbinds the views and
 * cancels that pending call. The lifecycle and hide callbacks toggle fitsSystemWindows on the root
 * view so that only the visible fragment takes the status bar insets. The root view swallows
 * touches so they do not reach fragments stacked underneath it.
 */
package com.example.nzkjcdz.base.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;

public abstract class BaseFragment extends Fragment implements View.OnClickListener ,View.OnTouchListener{
    /**
     * Set in onCreateView and null before that, which is why the inset toggles check it first.
     */
    protected View rootView;
    private Unbinder mBind;
    protected Handler mHandler;
    /**
     * Only assigned here and never changed in this class, so the inset toggling in
     * onHiddenChanged, onPause and onResume always runs on API 20 and up.
     */
    private boolean isExtend = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        mBind = ButterKnife.bind(this, rootView);
        // The no-argument initView applies the status bar styling, so a subclass that overrides it
        // without calling super skips that step.
        initView();
        initView(savedInstanceState);
        initData();
        // The Handler binds to the main looper because onCreateView runs on the main thread. The
        // request therefore runs only after this method has returned and the view is in place, and
        // onDestroyView removes it if the view goes first.
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getNetworkRequest();
            }
        },300);
        return rootView;
    }

    protected void initView() {
        setStatusBar();

    }

    /**
     * Looks up the system status_bar_height dimension by name; getIdentifier returns 0 when no
     * such resource exists, and the method then returns 0 instead of failing.
     */
    protected int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected abstract int getLayoutResource();

    protected abstract void initData();


    /**
     * A hidden fragment gives up the system window insets and a shown one takes them back, so
     * among fragments stacked in one container by the switch methods only the visible one pads for
     * the status bar. requestApplyInsets makes the platform dispatch insets again so the change
     * takes effect, and API 20 (KITKAT_WATCH) is the level that added it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (isExtend && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            if (rootView != null) {
                if (hidden)
                    rootView.setFitsSystemWindows(false);
                else
                    rootView.setFitsSystemWindows(true);
                rootView.requestApplyInsets();
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Releases the insets on pause and reclaims them on resume, as onHiddenChanged does, covering
     * the case where the whole activity leaves or returns to the foreground.
     */
    @Override
    public void onPause() {
        if (isExtend && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            if (rootView != null) {
                rootView.setFitsSystemWindows(false);
                rootView.requestApplyInsets();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (isExtend && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            if (rootView != null) {
                rootView.setFitsSystemWindows(true);
                rootView.requestApplyInsets();
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBind.unbind();
        // Passing null removes every pending callback and message, which cancels the delayed
        // getNetworkRequest so it cannot run against a destroyed view.
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler=null;
        }
    }

    //退出到Fragment
    public void finishFragment() {
        // Pops only the top entry of the activity's back stack, undoing the last transaction that
        // was added to it; the pop itself is asynchronous.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    //退出到指定Fragment
    public void finishFragment(String name) {
        // With POP_BACK_STACK_INCLUSIVE, the named entry and every entry above it are popped.
        // Passing the name given to switchContentAndAddToBackStack(fragment, name) therefore
        // returns to the state before that switch, and if no entry has that name nothing is
        // popped.
        getFragmentManager().popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    // 常用Toast方法
    protected void SetToastColor(String s) {
        // Inflated without a parent because the Toast holds the view itself; the layout must
        // contain tv_toastcolor for the text to be set.
        View view = getLayoutInflater().inflate(R.layout.toastcolor, null);
        Toast toast = new Toast(getContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        TextView tv = (TextView) view.findViewById(R.id.tv_toastcolor);
        tv.setText(s);
        toast.show();
    }

    protected void showToast(String s) {
        // Uses the App instance as the context rather than this fragment's, and centres the toast
        // on screen.
        Toast toast = Toast.makeText(App.getInstance(), s, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    protected void showLongToast(String s) {
        Toast toast = Toast.makeText(App.getInstance(), s, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    // =========================Fragment切换===================================================================================================//

    public void switchContentAndAddToBackStack(Fragment fragment, @IdRes int id) {


        // Hiding this fragment and then showing the same instance in one transaction would be
        // meaningless, so a switch to itself does nothing.
        if (BaseFragment.this != fragment) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The four animations are, in order, the enter and exit for this transaction and the
            // enter and exit used when its back stack entry is popped.
            transaction.setCustomAnimations(
                    R.anim.slide_in_left, R.anim.slide_out_left,
                    R.anim.slide_in_right, R.anim.slide_out_right);
            // A null-named entry can be undone by finishFragment() or the back button, but
            // finishFragment(name) cannot target it.
            transaction.addToBackStack(null);
            // hide keeps this fragment and its view alive instead of replacing it, so going back
            // shows it with its state intact. A fragment already added is only shown, because
            // adding the same instance twice fails.
            if (fragment.isAdded() == false) {
                transaction.hide(this).add(id, fragment).commit();
            } else {
                transaction.hide(this).show(fragment).commit();
            }
        }
    }

    //======================================有添加Fragment===================================================================================================//
    public void switchContentAndAddToBackStack(Fragment fragment) {


        if (BaseFragment.this != fragment) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.slide_in_left, R.anim.slide_out_left,
                    R.anim.slide_in_right, R.anim.slide_out_right);
            transaction.addToBackStack(null);
            if (fragment.isAdded() == false) {
                // The container is fixed to R.id.set, so the hosting activity's layout must have a
                // view with that id.
                transaction.hide(this).add(R.id.set, fragment).commit();
            } else {
                transaction.hide(this).show(fragment).commit();
            }
        }
    }
    //======================================fragment退回栈的时候返回指定的Fragment===================================================================================================//

    public void switchContentAndAddToBackStack(Fragment fragment, String name) {

        if (BaseFragment.this != fragment) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.slide_in_left, R.anim.slide_out_left,
                    R.anim.slide_in_right, R.anim.slide_out_right);
            // The same name serves as both the back stack entry name and the fragment tag, so
            // finishFragment(name) can pop back to before this switch and the fragment can be
            // found by tag.
            transaction.addToBackStack(name);
            if (fragment.isAdded() == false) {
                transaction.hide(this).add(R.id.set, fragment, name).commit();
            } else {
                transaction.hide(this).show(fragment).commit();
            }
        }
    }

    //======================================添加Fragment无动画===================================================================================================//
    public void switchContentAndAddToBackStackNoAnimation(Fragment fragment) {


        if (BaseFragment.this != fragment) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Still recorded on the back stack, so a pop reverses this switch, but with no
            // transition animation.
            transaction.addToBackStack(null);
            if (fragment.isAdded() == false) {
                transaction.hide(this).add(R.id.set, fragment).commit();
            } else {
                transaction.hide(this).show(fragment).commit();
            }
        }
    }

    //======================================无存栈Fragment===================================================================================================//
    public void switchContent(Fragment fragment) {
        if (BaseFragment.this != fragment) {
            // Without addToBackStack the hide and add cannot be undone by popping, so back
            // navigation passes over this switch.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.slide_in_left, R.anim.slide_out_left,
                    R.anim.slide_in_right, R.anim.slide_out_right);
            if (fragment.isAdded() == false) {
                transaction.hide(this).add(R.id.set, fragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(this).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
            }


        }
    }

    //======================================无存栈无动画Fragment===================================================================================================//
    public void switchContentNoAnimation(Fragment fragment) {


        if (BaseFragment.this != fragment) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (fragment.isAdded() == false) {
                transaction.hide(this).add(R.id.set, fragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(this).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registers this fragment as the touch listener on its own root view, which pairs with
        // onTouch below.
        view.setOnTouchListener(this);

    }

    /**
     * Always returns true, consuming every touch that reaches the root view so taps on empty areas
     * do not fall through to the views of fragments beneath it in the same container.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return true;

    }




    //======================沉浸式设置===================================================================================================//
    protected void setStatusBar() {
        // setStatusBarColor needs Lollipop, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for
        // the window to paint that colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.mainStartColor));
            // setSystemUiVisibility replaces all visibility flags with the light-status-bar flag
            // alone, which the platform honours from API 23 to draw dark status bar icons.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }



    /**
     * Optional hook that receives the saved state; it runs right after initView() and before
     * initData.
     */
    protected void initView(Bundle savedInstanceState) {}

    //此时你需要做网络请求资源
    protected void getNetworkRequest(){

    }



}

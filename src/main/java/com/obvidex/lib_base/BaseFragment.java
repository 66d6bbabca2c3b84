package com.obvidex.lib_base;

import androidx.fragment.app.Fragment;

/**
 * Description：主页各个 fragment 的基类。EventBus 的注册由子类按显示/隐藏自己处理。
 */
public abstract class BaseFragment extends Fragment {
}

package com.calsania.quanzi.android.activity.circle;

import com.calsania.quanzi.android.manager.BaseActivity;

/**
 * 当前关注的圈子
 */
public class FocusCircleActivity extends BaseActivity  {
}

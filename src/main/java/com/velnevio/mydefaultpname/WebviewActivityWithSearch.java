package com.velnevio.mydefaultpname;

import viewmodel.ViewModelFactory;

/**
 * The web view screen opened from a lead profile's engagement action. It reads the same extras as
 * WebviewActivity (webviewUrl, compasseOnlyExtra, isLogin); its own injector sets viewModelFactory
 * when WebviewActivity.onCreate runs the injection.
 */
public class WebviewActivityWithSearch extends WebviewActivity {

	public ViewModelFactory viewModelFactory;
}

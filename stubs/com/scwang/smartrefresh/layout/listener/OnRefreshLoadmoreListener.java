// Stand-in for SmartRefreshLayout 1.0.x (not served): OnRefreshLoadmoreListener (1.0 spelling).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}

// Stand-in for SmartRefreshLayout 1.0.x (not served): RefreshLayout, the type handed to the listeners (no member is called on it here).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}

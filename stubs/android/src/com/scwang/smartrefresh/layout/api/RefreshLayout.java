// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the layout handed to its listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}

// Stand-in for the ymex Banner widget (cn.ymex.widget.banner, not served): a container view; the product detail
// binds it and shows its carousel through its own pager.
package cn.ymex.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

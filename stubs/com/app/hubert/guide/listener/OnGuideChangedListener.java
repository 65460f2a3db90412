// Stand-in for NewbieGuide's OnGuideChangedListener: told when the guide overlay is shown and removed.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

/**
 * 引导层显示/移除回调
 */
public interface OnGuideChangedListener {

    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}

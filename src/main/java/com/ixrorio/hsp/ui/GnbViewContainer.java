package com.ixrorio.hsp.ui;

/**
 * GNB 버튼중의 하나입니다.
 *
 */
public abstract class GnbViewContainer extends BaseViewContainer {
    /** GNB의 버튼 이름을 배열한것 */    
    protected final static String[] GNB_ITEMS = {
        "gameplus",
        "social",
        "myprofile",
        "more"
    };
    
    protected GnbViewContainer() {}

    /**
     * GNB를 변경합니다.
     * @param nextUri 이동할 URI
     */
    protected final void changeGnb(HSPUiUri nextUri) {
        // History is cleared first, so the new GNB tab starts with an empty back stack.
        ViewHistoryManager.clearHistory();
        HSPUiLauncher uiLauncher = HSPUiLauncher.getInstance();
        uiLauncher.launch(nextUri);
    }
}

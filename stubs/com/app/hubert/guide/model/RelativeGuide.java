// Stand-in for NewbieGuide's RelativeGuide: the (unused here) layout placed next to a highlight; callers pass null.
package com.app.hubert.guide.model;

/**
 * 高亮区域旁的说明布局（调用方都传null）
 */
public class RelativeGuide {
}

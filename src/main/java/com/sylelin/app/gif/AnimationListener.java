/*
 * Callback interface whose onAnimationCompleted is called when a GIF animation finishes.
 */
package com.sylelin.app.gif;

/**
 * GIF动画执行的回调监听
 */
public interface AnimationListener {
    public void onAnimationCompleted();
}

/*
 * Declares one no-argument method, toLoveFragment, for implementing classes to provide.
 */
package com.dalterix.app.activity;

public interface IMain {
    public void toLoveFragment();
}

package com.peldevio.user;

/**
 * BaseActivity for screens that set their own content view, without the network shell.
 */
public abstract class BaseNormalActivity extends BaseActivity {
}

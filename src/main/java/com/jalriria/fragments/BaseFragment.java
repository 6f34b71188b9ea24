package com.jalriria.fragments;

import unnamed.dr;

/**
 * Base of the settings pages.
 */
public class BaseFragment extends dr {
}

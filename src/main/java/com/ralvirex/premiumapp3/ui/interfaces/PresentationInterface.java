package com.ralvirex.premiumapp3.ui.interfaces;

import androidx.fragment.app.FragmentManager;

/**
 * Presentation Interface for Fragments
 */
public interface PresentationInterface {

    /**
     * Returns the FragmentManager for the Activity
     *
     * @return fragment manager.
     */
    FragmentManager getSupportFragmentManager();

    /**
     * Finish Activity for Fragment
     */
    void finish();
}

package com.ralvirex.premiumapp3.services.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The downloaded preferences by name, and the same values translated into TranslatedSettings
 * (null until the first download or load).
 */
public class Settings {
    public Map<String, Object> mDynamicSettings = new HashMap<>();
    public TranslatedSettings mTranslatedSettings;
}

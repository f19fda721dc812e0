package com.oblario.samanium.classes.customizeLibraries.tofiraImagePicker;

/**
 * Hands the picker that a screen set up to TempActivity, which the system creates without it.
 */
public class GlobalHolder {

    private static final GlobalHolder instance = new GlobalHolder();

    private PickerManager pickerManager;

    public static GlobalHolder getInstance() {
        return instance;
    }

    public PickerManager getPickerManager() {
        return pickerManager;
    }

    public void setPickerManager(PickerManager pickerManager) {
        this.pickerManager = pickerManager;
    }
}

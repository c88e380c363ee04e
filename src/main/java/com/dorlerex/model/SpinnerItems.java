package com.dorlerex.model;

/**
 * An entry of the alphabet spinner on the programme list: an id (1 for A ... 26 for Z) and its
 * letter.
 */
public class SpinnerItems {
    private final int id;
    private final String spinnerTitle;

    public SpinnerItems(int id, String spinnerTitle) {
        this.id = id;
        this.spinnerTitle = spinnerTitle;
    }

    public int getId() {
        return id;
    }

    public String getSpinnerTitle() {
        return spinnerTitle;
    }
}

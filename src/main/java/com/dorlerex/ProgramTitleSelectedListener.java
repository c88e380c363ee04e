package com.dorlerex;

public interface ProgramTitleSelectedListener {

    /**
     * Receives the selected value as an int named date.
     */
    void onProgramTitleSelected(int date);
}

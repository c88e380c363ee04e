package com.dorlerex;

public interface ProgramTitleSelectedListener {

    /**
     * Receives the list position of the chosen letter's title row, or -1 when there is none.
     */
    void onProgramTitleSelected(int position);
}

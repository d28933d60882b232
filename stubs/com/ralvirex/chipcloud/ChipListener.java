// Stand-in for com.ralvirex.chipcloud.ChipListener (chip cloud library, not served): told when a
// chip of a ChipCloud is selected or deselected, by the chip's index.
package com.ralvirex.chipcloud;

public interface ChipListener {
    void chipSelected(int index);

    void chipDeselected(int index);
}

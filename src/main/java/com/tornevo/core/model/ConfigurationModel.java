/*
 * Holds three feature switches: discount, doubts and combo. Each has only a getter and stays false
 * unless something fills the field.
 */
package com.tornevo.core.model;

public class ConfigurationModel {
    private boolean discountEnabled;
    private boolean doubtsEnabled;
    private boolean comboEnabled;

    public boolean isDiscountEnabled() { return discountEnabled; }

    public boolean isDoubtsEnabled() { return doubtsEnabled; }

    public boolean isComboEnabled() { return comboEnabled; }
}

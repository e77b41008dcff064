/*
 * Marks a question's outcome as correct, incorrect or unattempted.
 */
package com.tornevo.core.model;

public enum AttemptType {
    CORRECT, INCORRECT, UNATTEMPTED
}

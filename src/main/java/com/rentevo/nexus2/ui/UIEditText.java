package com.rentevo.nexus2.ui;

/** A text input area. */
public class UIEditText {
}

package com.lannebex.rally.orderform;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the cart, product-details and notification screens. They hide the window action
 * bar themselves and draw their own back button, so nothing is added here beyond AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {
}

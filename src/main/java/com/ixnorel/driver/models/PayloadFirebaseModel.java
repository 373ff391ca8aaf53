package com.ixnorel.driver.models;

/**
 * Body of ChatResource.sendMessageFB; nothing in the app builds or fills one yet.
 */
public class PayloadFirebaseModel {
}

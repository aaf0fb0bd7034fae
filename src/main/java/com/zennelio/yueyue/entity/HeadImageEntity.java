package com.zennelio.yueyue.entity;

/**
 * Reply of the avatar and photo uploads, also used by the SMS-send and forgotten-password screens:
 * they read only code and msg.
 */
public class HeadImageEntity extends ResponseEntity {
}

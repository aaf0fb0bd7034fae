package com.zennelio.yueyue.entity;

/**
 * The reply of api/user/edit: its code and msg are read.
 */
public class EditUserInfoEntity extends ResponseEntity {
}

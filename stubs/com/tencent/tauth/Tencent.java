package com.tencent.tauth;

/** Stand-in for the Tencent sign-in service: nothing signs in. */
public class Tencent {
}

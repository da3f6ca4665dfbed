package com.garbelio.zaban_targhi;

// A module of the app that the other modules only declare fields of; nothing calls it.
public class ertebat {
}

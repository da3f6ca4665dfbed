package com.garbelio.zaban_targhi;

// A module of the app that first-commit files only declare fields of; nothing calls it.
public class app_security {
}

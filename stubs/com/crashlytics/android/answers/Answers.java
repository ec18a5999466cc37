// Stand-in for Answers analytics (Fabric): does nothing; not the original.
package com.crashlytics.android.answers;

public class Answers {}

// Stand-in for the OkHttpUtils2 service module; the app names it only as a field type.
package com.QuadeRix.SodtalbersIT;

public class httputils2service {
}

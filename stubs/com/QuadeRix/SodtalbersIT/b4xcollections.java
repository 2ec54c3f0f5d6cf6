// Stand-in for the B4XCollections library module; the app names it only as a field type.
package com.QuadeRix.SodtalbersIT;

public class b4xcollections {
}

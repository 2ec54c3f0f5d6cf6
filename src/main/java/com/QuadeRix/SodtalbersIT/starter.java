package com.QuadeRix.SodtalbersIT;

/**
 * The starter service module. The other modules name it only as a field type.
 */
public class starter {
}

// Stand-in for the DateUtils library module; the app names it only as a field type.
package b4a.example;

public class dateutils {
}

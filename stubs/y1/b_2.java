// Stand-in for Room's invalidation observer wrapper (a type only here).
package y1;

public class b_2 {
}

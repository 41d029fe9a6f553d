// Stands in for the Facebook SDK's Graph callback that hands a request's JSON object on.
package y2;

public class t_2 {
    public final u_2.d_2 a;

    public t_2(u_2.d_2 callback) {
        a = callback;
    }
}

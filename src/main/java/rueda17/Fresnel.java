/*
 * Computes the Fresnel integrals S(x) and C(x) and leaves them in the fields s and c, so callers
 * call integral and then read both fields. Very small |x| gives C = |x| and S = 0. Up to 1.5 it
 * sums a power series, and beyond that it evaluates a complex continued fraction. The sign of x is
 * restored at the end because both integrals are odd.
 */
package rueda17;

public class Fresnel {
    static final double EPS = 6.0e-8;
    static final int MAXIT = 100;
    static final double FPMIN = 1.0e-30;
    static final double XMIN = 1.5;
    double s, c;
    void integral(double x)
	{
	double ax,fact,pix2,sign,sum,sumc,sums,term,test;
	Complejo b,cc,d,h,del,cs;
	int n,k;
	boolean odd;

	ax=Math.abs(x);
	if (ax < Math.sqrt(FPMIN)) {
	    s=0.0;
	    c=ax;
	}
	else if (ax <= XMIN) {
	    // A single accumulator alternates between the S and C partial sums. Odd k adds to S and
	    // even k adds to C, and the sign flips every second term.
	    sum=sums=0.0;
	    sumc=ax;
	    sign=1.0;
	    fact=Math.PI*ax*ax/2.0;
	    odd=true;
	    term=ax;
	    n=3;
	    for (k=1;k<=MAXIT;k++) {
		term *= fact/k;
		sum += sign*term/n;
		test=Math.abs(sum)*EPS;
		if (odd) {
		    sign = -sign;
		    sums=sum;
		    sum=sumc;
		} else {
		    sumc=sum;
		    sum=sums;
		}
		if (term < test) break;
		odd = !odd;
		n += 2;
	    }
	    // k exceeds MAXIT only when the loop ran out without converging. nrerror just prints, so
	    // the partial sums are still returned.
	    if(k > MAXIT) nrerror("series failed in frenel");
	    s=sums;
	    c=sumc;
	} else {
	    pix2=Math.PI*ax*ax;
	    b=new Complejo(1.0,-pix2);
	    // The continued fraction is evaluated by the modified Lentz method, and starting cc at
	    // 1/FPMIN avoids dividing by zero.
	    cc=new Complejo(1.0/FPMIN,0.0);
	    d=h=Complejo.cociente(new Complejo(1.0,0.0),b);
	    n = -1;
	    for(k=2;k<=MAXIT;k++) {
		n += 2;
		double a = -n*(n+1);
		b=Complejo.suma(b,new Complejo(4.0,0.0));
		d=Complejo.cociente(new Complejo(1.0,0.0),
			Complejo.suma(Complejo.producto(a,d),b));
		cc=Complejo.suma(b,Complejo.cociente(new Complejo(a,0.0),cc));
		del=Complejo.producto(cc,d);
		h=Complejo.producto(h,del);
		// The fraction has converged once the correction factor del is within EPS of 1+0i.
		if (Math.abs(del.real-1.0)+Math.abs(del.imag) < EPS) break;
	    }
	    if(k > MAXIT) nrerror("cf failed in frenel");
	    h=Complejo.producto(new Complejo(ax,-ax),h);
	    cs=Complejo.producto(new Complejo(0.5,0.5),
			Complejo.diferencia(new Complejo(1.0,0.0),
				Complejo.producto(new Complejo
				(Math.cos(0.5*pix2),Math.sin(0.5*pix2)),h)));
	    c=cs.real;
	    s=cs.imag;
	}
	if (x < 0.0) {
	    c = -c;
	    s = -s;
	}
    }
    void nrerror(String texto)
	{
	    System.out.println(texto);
	}

}

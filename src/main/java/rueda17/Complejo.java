/*
 * Complex arithmetic in which each static operation returns a new Complejo built from its
 * operands' fields, leaving them unchanged.
 */
package rueda17;

/**
 * Número complejo con las operaciones que usa Fresnel.
 */
public class Complejo {
    double real, imag;

    public Complejo(double real, double imag) {
        this.real = real;
        this.imag = imag;
    }
    static Complejo suma(Complejo a, Complejo b) {
        return new Complejo(a.real+b.real, a.imag+b.imag);
    }
    static Complejo diferencia(Complejo a, Complejo b) {
        return new Complejo(a.real-b.real, a.imag-b.imag);
    }
    static Complejo producto(Complejo a, Complejo b) {
        // (a.real + a.imag·i)(b.real + b.imag·i) expands using i² = −1; for example (1+2i)(3+4i)
        // gives 3−8 = −5 and 4+6 = 10, so −5+10i.
        return new Complejo(a.real*b.real-a.imag*b.imag, a.real*b.imag+a.imag*b.real);
    }
    static Complejo producto(double x, Complejo a) {
        return new Complejo(x*a.real, x*a.imag);
    }
    // a/b = a·conj(b)/|b|²; un divisor nulo da infinitos o NaN
    static Complejo cociente(Complejo a, Complejo b) {
        // For (1+2i)/(3+4i), modulo2 is 25, giving (3+8)/25 = 0.44 and (6−4)/25 = 0.08.
        double modulo2 = b.real*b.real+b.imag*b.imag;
        return new Complejo((a.real*b.real+a.imag*b.imag)/modulo2,
            (a.imag*b.real-a.real*b.imag)/modulo2);
    }
}

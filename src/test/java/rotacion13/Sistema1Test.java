package rotacion13;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;
import rotacion12.Estado1;

class Sistema1Test {
  // Los campos del estado son del paquete rotacion12
  static double campo(Object estado, Class<?> clase, String nombre) throws Exception {
    Field f = clase.getDeclaredField(nombre);
    f.setAccessible(true);
    return f.getDouble(estado);
  }

  static double[] integra(double mu, double angulo, int pasos) throws Exception {
    Sistema1 sistema = new Sistema1(mu, 0.001);
    Estado1 e = new Estado1(0, angulo, 0, 0, 0);
    for (int i = 0; i < pasos; i++)
      sistema.resolver(e);
    Class<?> s = rotacion12.State.class;
    return new double[] {campo(e, s, "t"), campo(e, s, "x"), campo(e, s, "vx"),
        campo(e, Estado1.class, "vy")};
  }

  @Test
  void unaVarillaSoltadaEnReposoEmpiezaACaer() throws Exception {
    double x0 = 0.5;
    double[] e = integra(0.2, x0, 20);
    assertEquals(0.02, e[0], 1e-12);
    assertTrue(e[2] > 0, "gira hacia el suelo");
    // arranca con la aceleración angular del par del peso: x - x0 = f(x0) t^2 / 2
    double s = Math.sin(x0), c = Math.cos(x0), a = s - 0.2 * c;
    double alfa = 9.8 * 10 * a / 2 / (10.0 / 12 + 10 * s * a / 4);
    assertEquals(alfa * 0.0004 / 2, e[1] - x0, 0.01 * alfa * 0.0004 / 2);
    // g = -mu N / m con la normal N > 0: vy < 0; sin rozamiento vy no cambia
    assertTrue(e[3] < 0);
    assertEquals(0, integra(0, x0, 20)[3]);
  }
}

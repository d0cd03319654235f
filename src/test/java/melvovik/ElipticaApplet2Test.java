/*
 * Tests the elliptic-integral applet and the static Integral_Eliptica.primera. Calcular reads the
 * angle field, stores the result in res and repaints. A field that is not a number throws out of
 * the button handler and leaves res as it was. primera(fi, k) is compared with reference values to
 * 1e-12.
 */
package melvovik;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class ElipticaApplet2Test {
  Visor visor;
  ElipticaApplet2 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("melvovik.ElipticaApplet2");
    applet = (ElipticaApplet2) visor.getApplet();
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void calcularMuestraElValorDelAngulo() throws Exception {
    // No wait for a first paint here; the image is taken of the whole applet.
    BufferedImage antes = imagen(applet);
    enEventos(() -> applet.textAngulo.setText("60"));
    pulsa(applet.btnCalcular);
    // The result is rounded to four decimals before comparing.
    assertEquals(1.0783, Math.round(applet.res * 10000) / 10000.0);
    assertTrue(cambios(antes, imagen(applet)) > 0);
  }

  @Test
  void calcularSinNumeroDejaElValor() throws Exception {
    enEventos(() -> applet.textAngulo.setText("60"));
    pulsa(applet.btnCalcular);
    double res = applet.res;
    enEventos(() -> applet.textAngulo.setText("abc"));
    // la NumberFormatException sale del manejador del botón
    assertThrows(Exception.class, () -> pulsa(applet.btnCalcular));
    // The earlier result survives the failed parse.
    assertEquals(res, applet.res);
  }

  @Test
  void primeraDaLosValoresConocidos() {
    double r = Math.sqrt(0.5);
    // With k = 0 the integrand is 1, so F(fi, 0) = fi, as the next line also checks.
    assertEquals(Math.PI / 2, Integral_Eliptica.primera(Math.PI / 2, 0), 1e-12);
    assertEquals(0.7, Integral_Eliptica.primera(0.7, 0), 1e-12);
    // Values for k = √0.5, the complete integral at π/2 and the value at π/4.
    assertEquals(1.8540746773013719, Integral_Eliptica.primera(Math.PI / 2, r), 1e-12);
    assertEquals(0.8260178762492452, Integral_Eliptica.primera(Math.PI / 4, r), 1e-12);
    assertEquals(1.0373561200021773, Integral_Eliptica.primera(1.0, 0.5), 1e-12);
    assertEquals(3.3566005233611917, Integral_Eliptica.primera(Math.PI / 2, 0.99), 1e-12);
    // más allá de pi/2: F(fi + pi) = F(fi) + 2K
    assertEquals(3.3198755177924329, Integral_Eliptica.primera(2.5, 0.8), 1e-12);
    // k = 1: F = atanh(sen fi)
    assertEquals(0.5 * Math.log(3), Integral_Eliptica.primera(Math.PI / 6, 1), 1e-12);
  }
}

package rueda3;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RuedaApplet3Test {
  Visor visor;
  RuedaApplet3 applet;
  MiCanvas c;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rueda3.RuedaApplet3");
    applet = (RuedaApplet3) visor.getApplet();
    c = applet.canvas;
    imagen(c); // escalas y rectángulo del punto
  }

  // el rectángulo del punto azul, leído en el hilo de eventos (paint lo mueve a medio pintar)
  Rectangle punto() throws Exception {
    imagen(c);
    Rectangle[] r = new Rectangle[1];
    enEventos(() -> r[0] = new Rectangle(c.rectPunto));
    return r[0];
  }

  // arrastra el punto azul hasta la altura y (en píxeles)
  void arrastraPunto(int y) throws Exception {
    Rectangle r = punto();
    arrastra(c, (int) r.getCenterX(), (int) r.getCenterY(), (int) r.getCenterX(), y);
  }

  @Test
  void arrastrarElPuntoCambiaSuDistanciaAlCentro() throws Exception {
    arrastraPunto(c.orgY - (int) (0.5 * c.escala));
    assertEquals(0.5, c.distPunto, 0.02);
    Rectangle r = punto();
    raton(c, MouseEvent.MOUSE_PRESSED, r.x + 2, r.y + 2);
    raton(c, MouseEvent.MOUSE_DRAGGED, r.x + 2, c.orgY + (int) (1.5 * c.escala)); // fuera del disco
    raton(c, MouseEvent.MOUSE_RELEASED, r.x + 2, c.orgY + (int) (1.5 * c.escala));
    assertEquals(0.5, c.distPunto, 0.02);
    arrastra(c, 2, 2, 2, c.orgY); // no empieza en el punto: no cambia
    assertEquals(0.5, c.distPunto, 0.02);
  }

  @Test
  void empiezaDibujaLaTrayectoriaConLaRotacionElegidaYParaAlSalir() throws Exception {
    BufferedImage antes = imagen(c);
    enEventos(() -> applet.chRotacion.select(3));
    pulsa(applet.btnEmpieza);
    assertEquals(2.0, c.vRotacion);
    assertTrue(espera(() -> c.poli.npoints > 5 && c.t > 0.1, 5000), "la trayectoria crece");
    assertTrue(cambios(antes, imagen(c)) > 0);
    arrastraPunto(c.orgY); // el ratón no actúa durante el movimiento
    assertEquals(1, c.distPunto);
    assertTrue(espera(() -> {
      if (c.t < 20)
        c.t = 20; // la rueda sale por la derecha: el hilo se para
      return quieto(() -> c.t);
    }, 5000));
  }

  @Test
  void inicioVuelveAlPrincipioYDevuelveElRaton() throws Exception {
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> c.t > 0.1, 5000));
    pulsa(applet.btnInicio);
    Thread.sleep(100);
    assertEquals(0, c.t);
    assertEquals(0, c.poli.npoints);
    arrastraPunto(c.orgY - (int) (0.5 * c.escala));
    assertEquals(0.5, c.distPunto, 0.02);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> c.t > 0.1, 5000));
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> c.t, c.dt, 1e-12, 5 * c.dt);
  }

  @Test
  void elPuntoSumaTraslacionYRotacion() throws Exception {
    // t, distancia, velocidad de rotación: el punto está en x = t + d sen(wt), y = d cos(wt)
    double[][] casos = {{0, 1, 1}, {Math.PI / 2, 1, 1}, {1, -0.5, 2}};
    for (double[] caso : casos) {
      c.t = caso[0];
      c.distPunto = caso[1];
      c.vRotacion = caso[2];
      Rectangle r = punto();
      double ang = caso[2] * caso[0];
      assertEquals(c.orgX + c.escala * (caso[0] + caso[1] * Math.sin(ang)), r.getCenterX(), 2);
      assertEquals(c.orgY - c.escala * caso[1] * Math.cos(ang), r.getCenterY(), 2);
    }
  }

  @Test
  void unLienzoMuyBajoNoCuelgaElDibujo() {
    pintaSinColgarse(new MiCanvas(applet), letra -> 2 * letra.stringWidth("0")); // la escala sale 0
  }
}

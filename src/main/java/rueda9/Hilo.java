package rueda9;

// Hilo de la animación. Mensajes: 0 detiene, 1 avanza un paso, 2 anima sin parar
class Hilo extends Thread {
  static final int PAUSA = 40; // milisegundos entre pasos
  RuedaApplet9 applet;
  private int msg = 0;

  public Hilo(RuedaApplet9 applet) {
    this.applet = applet;
    setDaemon(true);
  }

  public synchronized void putMsg(int msg) {
    this.msg = msg;
    notifyAll();
  }

  // Espera un mensaje distinto de 0; el paso único se consume antes de darlo
  private synchronized int getMsg() throws InterruptedException {
    while (msg == 0)
      wait();
    int actual = msg;
    if (actual == 1)
      msg = 0;
    return actual;
  }

  public void run() {
    try {
      while (true) {
        int actual = getMsg();
        applet.canvas.mover();
        if (actual == 2)
          sleep(PAUSA);
      }
    } catch (InterruptedException e) {
    }
  }
}

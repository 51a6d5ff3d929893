JDK := $(dir $(realpath $(shell which javac)))../include

build/libpng-java.so: src/main/c/png.c src/main/java/libpng/*.java
	javac -d build src/main/java/libpng/*.java
	gcc -shared -fPIC -I$(JDK) -I$(JDK)/linux -o $@ $< -lpng

test: build/libpng-java.so
	java -Djava.library.path=build -cp build libpng.Test
	cmp test.png src/test/test.png
	cmp threeboxes2.png threeboxes.png
	cd build && ! java -Djava.library.path=. -cp . libpng.Test
